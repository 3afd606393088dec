package com.pribenia.egyptjewels.tool;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Array;

/**
 * A beam through the whole column of its position, playing its frames once.
 */
public final class LaserActor extends AnimationActor {
    public LaserActor(Array<Sprite> frames) {
        super(frames);
    }

    @Override
    public void draw(Batch batch) {
        Sprite frame = frame();
        frame.setSize(frame.getRegionWidth(), 800.0f);
        SpriteUtils.centerAt(frame, x, 400.0f);
        frame.draw(batch);
    }
}
