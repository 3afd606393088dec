/*
 * Keeps six static effect layers created by init, which must run before any other call because the
 * array is null until then. Each update advances every layer's tweens and effects, and draw paints
 * the layers from index 0 to 5, so higher layers appear on top. An effect stays in its layer while
 * its own update returns true or a tween still plays it. Once both have ended, it is removed and
 * freed to the layer's pool, which setPool must have set beforehand. clear kills all tweens and
 * frees every effect at once.
 */
package com.pribenia.egyptjewels.tool;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenEquation;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

/**
 * The effect layers, drawn in index order. Each layer holds the effects added to it, moves the
 * ones it plays, and gives each back to its pool once it is over.
 */
public final class EffectLayers {
    private static final int LAYER_COUNT = 6;
    private static Layer[] layers;

    public static void init() {
        layers = new Layer[LAYER_COUNT];
        for (int i = 0; i < LAYER_COUNT; i++) {
            layers[i] = new Layer();
        }
    }

    public static Layer layer(int index) {
        return layers[index];
    }

    public static void clear() {
        for (Layer layer : layers) {
            layer.clear();
        }
    }

    public static void update(float delta) {
        for (Layer layer : layers) {
            layer.update(delta);
        }
    }

    public static void draw(Batch batch) {
        for (Layer layer : layers) {
            layer.draw(batch);
        }
    }

    public static final class Layer {
        private final Array<EffectActor> actors = new Array<>();
        private final Array<EffectActor> playing = new Array<>();
        private final TweenManager tweens = new TweenManager();
        private Pool<EffectActor> pool;

        public void setPool(Pool<EffectActor> pool) {
            this.pool = pool;
        }

        /**
         * Returns the layer so that an add can be chained with a play call on the same layer.
         */
        public Layer add(EffectActor actor) {
            actors.add(actor);
            return this;
        }

        /** A banner: drops to the middle of the screen at x, holds, then leaves upwards. */
        public void play(EffectActor actor, float x, TweenEquation equation) {
            // The actor moves from wherever it is to (x, 420) in 0.8 s with the given easing,
            // waits 0.6 s, and then rises to (x, 900) in 0.4 s, 1.8 s in all.
            start(actor, Timeline.createSequence()
                    .push(Tween.to(actor, 0, 0.8f).target(x, 420.0f).ease(equation))
                    .pushPause(0.6f)
                    .push(Tween.to(actor, 0, 0.4f).target(x, 900.0f)));
        }

        /** Moves the effect to (x, y) in the given seconds. */
        public void play(EffectActor actor, float x, float y, float duration) {
            start(actor, Timeline.createSequence().push(Tween.to(actor, 0, duration).target(x, y)));
        }

        /**
         * The actor is marked as playing before the timeline starts, so updates keep it even while
         * its own update returns false. The completion callback unmarks it and calls onPlayed.
         */
        private void start(final EffectActor actor, Timeline timeline) {
            playing.add(actor);
            timeline.setCallback(new TweenCallback() {
                @Override
                public void onEvent(int type, BaseTween<?> source) {
                    playing.removeValue(actor, true);
                    actor.onPlayed();
                }
            }).start(tweens);
        }

        void update(float delta) {
            // Tweens move first, so the effects are updated and drawn at their new positions.
            tweens.update(delta);
            // Walking backwards keeps removeIndex from shifting the entries that are still to be
            // visited.
            for (int i = actors.size - 1; i >= 0; i--) {
                EffectActor actor = actors.get(i);
                if (!actor.update(delta) && !playing.contains(actor, true)) {
                    actors.removeIndex(i);
                    pool.free(actor);
                }
            }
        }

        void draw(Batch batch) {
            for (EffectActor actor : actors) {
                actor.draw(batch);
            }
        }

        void clear() {
            tweens.killAll();
            for (EffectActor actor : actors) {
                pool.free(actor);
            }
            actors.clear();
            // The playing list is emptied too, so no freed effect stays marked as playing on this
            // layer.
            playing.clear();
        }
    }
}
