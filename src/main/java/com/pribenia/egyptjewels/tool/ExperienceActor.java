package com.pribenia.egyptjewels.tool;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;

/**
 * A spark cycling through its sprites for as long as its layer moves it.
 */
public final class ExperienceActor extends AnimationActor {
    public ExperienceActor(Array<Sprite> sprites) {
        super(sprites);
    }

    @Override
    public boolean update(float delta) {
        time += delta;
        return false;
    }

    @Override
    protected Sprite frame() {
        return frames.get((int) (time / FRAME_TIME) % frames.size);
    }
}
