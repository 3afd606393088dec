/*
 * Plays its frames once at 0.06 s each, centred on its position. update reports the effect as live
 * until frames.size × 0.06 s have passed, and reset rewinds it for reuse from a pool.
 */
package com.pribenia.egyptjewels.tool;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;

/**
 * Plays its frames once, centred on its position.
 */
public class AnimationActor implements EffectActor {
    protected static final float FRAME_TIME = 0.06f;
    protected final Array<Sprite> frames;
    protected float x;
    protected float y;
    protected float time;

    public AnimationActor(Array<Sprite> frames) {
        this.frames = frames;
    }

    @Override
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public float getX() {
        return x;
    }

    @Override
    public float getY() {
        return y;
    }

    @Override
    public boolean update(float delta) {
        time += delta;
        // With 5 frames the effect lasts 0.3 s; update returns false once time reaches that.
        return time < frames.size * FRAME_TIME;
    }

    protected Sprite frame() {
        // Clamping to the last frame keeps a late draw in range. With 5 frames at time 0.31, 0.31
        // / 0.06 gives 5, which becomes index 4.
        return frames.get(Math.min((int) (time / FRAME_TIME), frames.size - 1));
    }

    @Override
    public void draw(Batch batch) {
        Sprite frame = frame();
        SpriteUtils.centerAt(frame, x, y);
        frame.draw(batch);
    }

    @Override
    public void reset() {
        time = 0.0f;
    }
}
