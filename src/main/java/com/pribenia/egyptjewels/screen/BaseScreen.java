/*
 * Runs one level's GameStage as a libGDX screen. The constructor starts the level and adds a bonus
 * for its target. Each render compares the stage's score with the level's current target before
 * acting and drawing. Reaching the target calls nextLevel and then adds a bonus for the target
 * read after that call; restart does the same after restarting the stage. The stage receives input
 * only once the screen is shown, and it is disposed with the screen.
 */
package com.pribenia.egyptjewels.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.pribenia.egyptjewels.MainGame;
import com.pribenia.egyptjewels.core.GameStage;
import com.pribenia.egyptjewels.core.Level;
import com.pribenia.egyptjewels.tool.AssetAtlas;

/**
 * A level: its GameStage and board, with the level's target. Reaching the target moves on to the
 * next level.
 */
public final class BaseScreen implements Screen, GameStage.Listener {
    private final Level level;
    private final GameStage stage;

    public BaseScreen(MainGame game, Level level, AssetAtlas assets) {
        this.level = level;
        // The screen passes itself as the stage's listener.
        this.stage = new GameStage(assets, this);
        this.stage.startLevel(level);
        this.stage.addBonus(level.getCurrentTarget());
    }

    @Override
    public final void render(float delta) {
        // Checked every frame; nextLevel ignores the repeats until the new board is in.
        if (this.stage.getScore() >= this.level.getCurrentTarget()) {
            this.stage.nextLevel();
            // The target is read again after nextLevel, so the bonus is for the level just
            // entered.
            this.stage.addBonus(this.level.getCurrentTarget());
        }
        // Act and draw run after the check, so a frame that reaches the target already updates the
        // stage after nextLevel.
        this.stage.act(delta);
        this.stage.draw();
    }

    public final void restart() {
        this.stage.restart();
        this.stage.addBonus(this.level.getCurrentTarget());
    }

    public final GameStage getStage() {
        return this.stage;
    }

    @Override
    public final void show() {
        Gdx.input.setInputProcessor(this.stage);
    }

    @Override
    public final void resize(int width, int height) {
    }

    @Override
    public final void hide() {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void dispose() {
        this.stage.dispose();
    }
}
