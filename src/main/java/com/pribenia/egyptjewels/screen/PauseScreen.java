/*
 * Builds a pause menu as a scene2d Stage with a 480 by 800 stretch viewport. A background table
 * holds a nine-patch panel containing a title and resume, restart and menu image buttons, with
 * 50-unit spacers between them. The resume and restart buttons act on the BaseScreen given through
 * setGameScreen, so it must be set before either is clicked. show routes input to the stage, and
 * render acts on and draws it each frame.
 */
package com.pribenia.egyptjewels.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.pribenia.egyptjewels.MainGame;
import com.pribenia.egyptjewels.tool.AssetAtlas;

public final class PauseScreen implements Screen {
    private Stage stage;
    private MainGame game;
    private BaseScreen gameScreen;
    private AssetAtlas assets;

    public PauseScreen(MainGame game, AssetAtlas assets) {
        this.game = game;
        this.assets = assets;
        // StretchViewport scales the fixed 480 by 800 world to the window, so every size below is
        // in those units whatever the screen size.
        this.stage = new Stage(new StretchViewport(480.0f, 800.0f));

        Table root = new Table();
        root.setWidth(480.0f);
        root.setHeight(800.0f);
        root.setBackground(new TextureRegionDrawable(assets.getSprite("sprite", "Background2")));

        Table paper = new Table();
        paper.setWidth(480.0f);
        paper.setHeight(800.0f);
        // The 16-pixel borders on each side keep the panel's corners unscaled while its middle
        // stretches to 480 by 800.
        paper.setBackground(new NinePatchDrawable(new NinePatch(assets.getSprite("sprite", "BackBlack"), 16, 16, 16, 16)));
        paper.row();

        Image title = new Image(assets.getSprite("Screen", "pausetitle"));
        paper.add(title);
        paper.row();

        // Empty cells 50 units high serve as vertical spacers between the title and the buttons.
        paper.add().height(50.0f);
        paper.row();

        ImageButton.ImageButtonStyle style = new ImageButton.ImageButtonStyle();
        style.imageUp = new SpriteDrawable(assets.getSprite("Screen", "resume"));
        // Up and down use the same sprite, so a pressed button looks no different.
        style.imageDown = new SpriteDrawable(assets.getSprite("Screen", "resume"));
        ImageButton button = new ImageButton(style);
        button.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                // Shows the stored game screen again without restarting it.
                PauseScreen.this.game.showLevelScreen(PauseScreen.this.gameScreen);
                MainGame.soundConfig.playSound(12);
            }
        });
        paper.add(button).padTop(20.0f).padBottom(20.0f);
        paper.row();

        paper.add().height(50.0f);
        paper.row();

        style = new ImageButton.ImageButtonStyle();
        style.imageUp = new SpriteDrawable(assets.getSprite("Screen", "restart"));
        style.imageDown = new SpriteDrawable(assets.getSprite("Screen", "restart"));
        button = new ImageButton(style);
        button.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                // Restart runs before the level screen is shown, so the level is already reset
                // when it appears.
                PauseScreen.this.gameScreen.restart();
                PauseScreen.this.game.showLevelScreen(PauseScreen.this.gameScreen);
                MainGame.soundConfig.playSound(12);
            }
        });
        paper.add(button).padTop(20.0f).padBottom(20.0f);
        paper.row();

        paper.add().height(50.0f);
        paper.row();

        style = new ImageButton.ImageButtonStyle();
        style.imageUp = new SpriteDrawable(assets.getSprite("Screen", "menu"));
        style.imageDown = new SpriteDrawable(assets.getSprite("Screen", "menu"));
        button = new ImageButton(style);
        button.addListener(new ClickListener() {
            @Override
            public final void clicked(InputEvent event, float x, float y) {
                // Leaves the stored game screen as it is; the next setGameScreen call replaces it.
                PauseScreen.this.game.showMenuScreen();
                MainGame.soundConfig.playSound(12);
            }
        });
        paper.add(button).padTop(20.0f).padBottom(20.0f);
        root.add(paper);
        this.stage.addActor(root);
    }

    @Override
    public final void resize(int width, int height) {
    }

    @Override
    public final void render(float delta) {
        this.stage.act(delta);
        this.stage.draw();
    }

    @Override
    public final void show() {
        // Input goes to the stage each time the pause screen is shown, which is what lets the
        // buttons receive clicks.
        Gdx.input.setInputProcessor(this.stage);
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

    public final void setGameScreen(BaseScreen gameScreen) {
        this.gameScreen = gameScreen;
    }
}
