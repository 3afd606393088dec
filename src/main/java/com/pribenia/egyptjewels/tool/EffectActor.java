package com.pribenia.egyptjewels.tool;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Pool;

/**
 * An effect held by an EffectLayers layer and returned to its pool when over. It is its own tween
 * accessor: every tween type moves its position (x, y).
 */
public interface EffectActor extends TweenAccessor<EffectActor>, Pool.Poolable {
    void setPosition(float x, float y);

    float getX();

    float getY();

    /** Advances the effect; false once it has nothing more to show by itself. */
    boolean update(float delta);

    void draw(Batch batch);

    /** Called when the layer's play tween for this effect has ended. */
    default void onPlayed() {
    }

    @Override
    default int getValues(EffectActor target, int tweenType, float[] values) {
        values[0] = target.getX();
        values[1] = target.getY();
        return 2;
    }

    @Override
    default void setValues(EffectActor target, int tweenType, float[] values) {
        target.setPosition(values[0], values[1]);
    }
}
