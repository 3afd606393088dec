/*
 * Lets the Tween Engine animate a JewelActor's alpha (type 1) or position (type 2). getValues
 * reports 1 or 2 tweened values, or -1 for any other type. Position updates go through dragTo
 * rather than setPosition, so tweened moves take the same path as a drag.
 */
package com.pribenia.egyptjewels.core;

import aurelienribon.tweenengine.TweenAccessor;

public class PositionTweenAccessor implements TweenAccessor {
    public PositionTweenAccessor() {
    }

    @Override
    public final int getValues(Object target, int type, float[] values) {
        int returnValues = 1;
        JewelActor actor = (JewelActor) target;
        switch (type) {
            case 1: // alpha
                values[0] = actor.getColor().a;
                break;
            case 2: // position
                values[0] = actor.getX();
                values[1] = actor.getY();
                returnValues = 2;
                break;
            default:
                returnValues = -1;
                assert false;
        }

        return returnValues;
    }

    @Override
    public final void setValues(Object target, int type, float[] values) {
        JewelActor actor = (JewelActor) target;
        switch (type) {
            case 1:
                actor.getColor().a = values[0];
                break;
            case 2:
                actor.dragTo(values[0], values[1]);
                break;
            default:
                assert false;
        }

    }
}
