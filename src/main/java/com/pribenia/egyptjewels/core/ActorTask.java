/*
 * Pairs a scene2d Actor with an integer index as a Runnable whose run does nothing, so instances
 * only carry that pair.
 */
package com.pribenia.egyptjewels.core;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActorTask implements Runnable {

    private Actor actor;

    public int index;

    public ActorTask(Actor actor, int index) {
        this.actor = actor;
        this.index = index;
    }

    public final Actor getActor() {
        return actor;
    }

    @Override
    public void run() {

    }
}
