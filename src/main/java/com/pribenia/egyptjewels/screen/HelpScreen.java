/*
 * Shows the help page over the level it was opened from. Each frame the BaseScreen's stage is
 * drawn first, and then the help sprite is drawn on top through the shared 480x800 camera. The
 * sprite is centred at (240, 400), the middle of that space. Input is switched off while the page
 * shows, so the level underneath cannot be played.
 */
package com.pribenia.egyptjewels.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.pribenia.egyptjewels.MainGame;
import com.pribenia.egyptjewels.tool.AssetAtlas;
import com.pribenia.egyptjewels.tool.SpriteCache;
import com.pribenia.egyptjewels.tool.SpriteUtils;

/**
 * The help page, over the level it was opened from.
 */
public final class HelpScreen implements Screen {
    private final SpriteBatch batch = new SpriteBatch();
    private final Sprite help;
    private BaseScreen gameScreen;

    public HelpScreen(MainGame game, AssetAtlas assets) {
        this.help = assets.getSprite("Screen", "help");
        SpriteUtils.centerAt(this.help, 240.0f, 400.0f);
    }

    public final void setGameScreen(BaseScreen gameScreen) {
        this.gameScreen = gameScreen;
    }

    @Override
    public final void render(float delta) {
        // Without a level set, only the help page is drawn.
        if (this.gameScreen != null) {
            this.gameScreen.getStage().draw();
        }
        // The camera is shared rather than the stage's own, so the page keeps the 480x800 layout
        // whatever the stage's view is.
        this.batch.setProjectionMatrix(SpriteCache.getInstance().getCamera().combined);
        this.batch.begin();
        this.help.draw(this.batch);
        this.batch.end();
    }

    @Override
    public final void show() {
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
        // Only the batch belongs to this screen; BaseScreen disposes its stage, and the sprites'
        // textures come from the AssetAtlas.
        this.batch.dispose();
    }
}
