/*
 * Draws the shop sprite, centred at (240, 400), over a background sprite. Both are drawn through
 * the shared 480x800 camera, and input is switched off while the screen shows. The background
 * keeps its sprite's own position, which is the origin unless something moves it.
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
 * The shop page over the game background.
 */
public final class ShopScreen implements Screen {
    private final SpriteBatch batch = new SpriteBatch();
    private final Sprite background;
    private final Sprite shop;

    public ShopScreen(MainGame game, AssetAtlas assets) {
        this.background = assets.getSprite("sprite", "Background2");
        this.shop = assets.getSprite("Screen", "shop");
        SpriteUtils.centerAt(this.shop, 240.0f, 400.0f);
    }

    @Override
    public final void render(float delta) {
        this.batch.setProjectionMatrix(SpriteCache.getInstance().getCamera().combined);
        this.batch.begin();
        // The batch draws in call order, so the background must come first for the shop to lie on
        // top.
        this.background.draw(this.batch);
        this.shop.draw(this.batch);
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
        // The sprites' textures belong to the AssetAtlas, so only the batch is disposed here.
        this.batch.dispose();
    }
}
