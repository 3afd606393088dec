/*
 * Shows visual effects (blasts, bombs, lasers, experience, and combo and score text) using one
 * object pool per effect kind. The constructor builds each pool to create actors from the shared
 * asset atlas on demand, then registers the pools with numbered EffectLayers slots. Each show
 * method obtains an actor from its pool, positions it and adds it to the matching slot's layer.
 * The combo, score and experience effects also call play on that layer.
 */
package com.pribenia.egyptjewels.core;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Pool;
import com.pribenia.egyptjewels.MainGame;
import com.pribenia.egyptjewels.tool.AnimationActor;
import com.pribenia.egyptjewels.tool.AssetAtlas;
import com.pribenia.egyptjewels.tool.ComboInfo;
import com.pribenia.egyptjewels.tool.EffectActor;
import com.pribenia.egyptjewels.tool.EffectLayers;
import com.pribenia.egyptjewels.tool.ExperienceActor;
import com.pribenia.egyptjewels.tool.LaserActor;
import com.pribenia.egyptjewels.tool.StFont;

public final class EffectManager {

    /**
     * 几种不同的特效层，按照次序进项定义
     */
    private int blastSlot = 0;
    /**
     * A show method must add its actor to the slot whose layer was given that actor's pool.
     */
    private int bombSlot = 1;
    private int comboSlot = 2;
    private int lightingSlot = 3;
    private int laserSlot = 4;
    private int experienceSlot = 5;

    private AssetAtlas assets;

    private Pool<EffectActor> blastPool;
    private Pool<EffectActor> bombPool;
    private Pool<EffectActor> lightingPool;
    private Pool<EffectActor> lightingFlashPool;
    private Pool<EffectActor> comboPool;
    private Pool<EffectActor> laserPool;
    private Pool<EffectActor> experiencePool;


    public EffectManager(AssetAtlas assets) {

        this.assets = assets;

        // libGDX pools call newObject only when obtain finds no free actor, so frames are fetched
        // from the atlas just when a new actor is needed.
        blastPool = new Pool<EffectActor>() {
            @Override
            protected EffectActor newObject() {
                return new AnimationActor(EffectManager.this.assets.getFrames("BlastAnimation"));
            }
        };

        bombPool = new Pool<EffectActor>() {
            @Override
            protected EffectActor newObject() {
                return new AnimationActor(EffectManager.this.assets.getFrames("BombAnimation"));
            }
        };

        lightingPool = new Pool<EffectActor>() {
            @Override
            protected EffectActor newObject() {
                return new AnimationActor(EffectManager.this.assets.getFrames("LightingAnimation"));
            }
        };

        lightingFlashPool = new Pool<EffectActor>() {
            @Override
            protected EffectActor newObject() {
                return new AnimationActor(EffectManager.this.assets.getFrames("LightingAnimation"));
            }
        };

        comboPool = new Pool<EffectActor>() {
            @Override
            protected EffectActor newObject() {
                // showCombo and showScore cast objects from this pool to StFont, so getFont must
                // return an StFont here.
                return EffectManager.this.assets.getFont("Combo1");
            }
        };

        laserPool = new Pool<EffectActor>() {
            @Override
            protected EffectActor newObject() {
                return new LaserActor(EffectManager.this.assets.getFrames("LaserAnimation"));
            }
        };

        experiencePool = new Pool<EffectActor>() {
            @Override
            protected EffectActor newObject() {
                return new ExperienceActor(EffectManager.this.assets.getSpriteList("Effort", "experience"));
            }
        };

        EffectLayers.layer(blastSlot).setPool(blastPool);
        EffectLayers.layer(comboSlot).setPool(comboPool);
        EffectLayers.layer(bombSlot).setPool(bombPool);
        EffectLayers.layer(lightingSlot).setPool(lightingPool);
        EffectLayers.layer(laserSlot).setPool(laserPool);
        EffectLayers.layer(experienceSlot).setPool(experiencePool);
    }

    public final void showCombo(int score, Sprite sprite, ComboInfo info) {

        StFont font = (StFont) comboPool.obtain();
        // Combo text uses a fixed anchor near (200, 900), centred on x by half the font width; for
        // example, a 120-wide text starts at x=140.
        float y = 900;
        float x = 200;
        font.setPosition(x - font.getWidth() / 2, y);
        font.setComboInfo(info);
        font.setScore(score);
        font.setSprite(sprite, StFont.FontShowType.LEFT);
        font.setColor(Color.WHITE);
        // play receives the same centred x and Back.OUT, the Tween Engine's overshooting ease.
        EffectLayers.layer(comboSlot).add(font).
                play(font, x - font.getWidth() / 2, aurelienribon.tweenengine.equations.Back.OUT);
    }

    public final void showScore(int score, float x, float y) {

        StFont font = (StFont) comboPool.obtain();
        font.setPosition(x, y);
        font.setScore(score);
        // Score text is tinted a fixed gold (245, 188, 2 out of 255), while combo text is white.
        font.setColor(new Color(245f / 255, 188f / 255, 2f / 255, 1));
        EffectLayers.layer(comboSlot).add(font).play(font, x, y + 20, 0.8f);
    }

    public final void showBlast(float x, float y) {
        // Blast, bomb and laser actors are only positioned and added; no play call is made for
        // them.
        EffectActor blast = blastPool.obtain();
        blast.setPosition(x, y);
        EffectLayers.layer(blastSlot).add(blast);
    }

    public final void showExperience(float x, float y) {

        EffectActor experience = experiencePool.obtain();
        experience.setPosition(x, y);
        // play gets the fixed values 150, 720 and 1, whatever the spawn point.
        EffectLayers.layer(experienceSlot).add(experience).play(
                experience,
                150,
                720, 1);
    }

    public final void showBomb(float x, float y) {
        EffectActor bomb = bombPool.obtain();
        bomb.setPosition(x, y);
        EffectLayers.layer(bombSlot).add(bomb);
        // Bomb is the only effect here that also plays a sound, passing id 15 to the shared sound
        // config.
        MainGame.soundConfig.playSound(15);
    }

    public final void showLaser(float x, float y) {
        EffectActor laser = laserPool.obtain();
        laser.setPosition(x, y);
        EffectLayers.layer(laserSlot).add(laser);
    }
}
