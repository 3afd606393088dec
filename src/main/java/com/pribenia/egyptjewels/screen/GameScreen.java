/*
 * Draws a BaseScreen's stage into a window of the screen set by setBounds, and handles no input.
 * render narrows the GL viewport to that window, draws the stage, and then restores the
 * full-screen viewport so that later drawing is not squeezed into the window. render dereferences
 * the level directly, so setGameScreen must be called before the first frame.
 */
package com.pribenia.egyptjewels.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.pribenia.egyptjewels.MainGame;
import com.pribenia.egyptjewels.tool.AssetAtlas;

/**
 * Shows a level's board, without play, inside a window of the screen.
 */
public final class GameScreen implements Screen {
    private BaseScreen gameScreen;
    private int x;
    private int y;
    private int width;
    private int height;

    public GameScreen(MainGame game, AssetAtlas assets) {
    }

    public final void setGameScreen(BaseScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    public final void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void render(float delta) {
        Gdx.gl.glViewport(this.x, this.y, this.width, this.height);
        this.gameScreen.getStage().draw();
        // Restoring the viewport to the full backbuffer size undoes the window for whatever draws
        // next.
        Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    @Override
    public final void show() {
        // A null input processor leaves touches and keys unhandled while this screen shows.
        Gdx.input.setInputProcessor(null);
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
    }
}
