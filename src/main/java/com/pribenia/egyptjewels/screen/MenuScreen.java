/*
 * Runs the main menu from a layout file, with this screen registered as the layout's event
 * listener. show re-syncs the music and sound toggles from AudioSettings. onWidgetEvent dispatches
 * on the widget name to toggle a setting, open the shop or start a BaseScreen with a new Level.
 * Every event first resets JewelBoard.speedScale to 1, and only the class and slow entries raise
 * it to 3 before their level starts.
 */
package com.pribenia.egyptjewels.screen;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.pribenia.egyptjewels.MainGame;
import com.pribenia.egyptjewels.core.JewelBoard;
import com.pribenia.egyptjewels.core.Level;
import com.pribenia.egyptjewels.tool.AssetAtlas;
import com.pribenia.egyptjewels.tool.AudioSettings;
import com.pribenia.egyptjewels.tool.UiEventListener;
import com.pribenia.egyptjewels.tool.UiLayout;
import com.pribenia.egyptjewels.tool.UiWidget;

public final class MenuScreen implements Screen, UiEventListener {
    private UiLayout ui;
    private AssetAtlas assets;
    private MainGame game;

    public MenuScreen(MainGame game, Camera camera, AssetAtlas assets) {
        this.assets = assets;

        // The layout is loaded once here and reused on every show.
        this.ui = new UiLayout("data/ui/menu.layout", camera, assets);
        this.ui.load();
        this.ui.setListener(this);
        this.game = game;
    }

    @Override
    public final void render(float delta) {
        this.ui.update(delta);
    }

    @Override
    public final void resize(int width, int height) {
    }

    @Override
    public final void show() {
        this.ui.activate();
        // A checked toggle means the setting is off. Both toggles and the music are re-synced from
        // AudioSettings each time show() runs.
        if (AudioSettings.getInstance().isMusicOn()) {
            this.ui.findWidget("music").setChecked(false);
            this.ui.findWidget("music").showEnabled();
            MainGame.soundConfig.playMusic();
        } else {
            this.ui.findWidget("music").setChecked(true);
            this.ui.findWidget("music").showDisabled();
            MainGame.soundConfig.stopMusic();
        }
        // The early return leaves the sound toggle shown as enabled; the lines below run only when
        // sound is off.
        if (AudioSettings.getInstance().isSoundOn()) {
            this.ui.findWidget("sound").setChecked(false);
            this.ui.findWidget("sound").showEnabled();
            return;
        }
        this.ui.findWidget("sound").setChecked(true);
        this.ui.findWidget("sound").showDisabled();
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

    @Override
    public final void onWidgetEvent(UiWidget widget) {
        // Reset before any branch, so the 3.0 set by class or slow never carries over to a later
        // choice.
        JewelBoard.speedScale = 1.0f;
        if (widget.getName().equals("class")) {
            JewelBoard.speedScale = 3.0f;
            Level level = new Level(8, 7);
            this.game.showLevelScreen(new BaseScreen(this.game, level, this.assets));
        }
        if (widget.getName().equals("rate")) {
            // The ad callback may be unset, hence the null check.
            if (MainGame.adCallback != null) {
                MainGame.adCallback.hideAd();
            }
            MainGame.soundConfig.playSound(12);
        }
        if (widget.getName().equals("sound")) {
            // Flips the stored setting; the widget is checked when sound is off, matching show().
            if (AudioSettings.getInstance().isSoundOn()) {
                AudioSettings.getInstance().setSoundOn(false);
                widget.setChecked(true);
            } else {
                AudioSettings.getInstance().setSoundOn(true);
                widget.setChecked(false);
            }
            MainGame.soundConfig.playSound(12);
        }
        if (widget.getName().equals("music")) {
            // Music also starts or stops immediately here, whereas the sound branch changes only
            // the stored setting.
            if (AudioSettings.getInstance().isMusicOn()) {
                AudioSettings.getInstance().setMusicOn(false);
                widget.setChecked(true);
                MainGame.soundConfig.stopMusic();
            } else {
                AudioSettings.getInstance().setMusicOn(true);
                widget.setChecked(false);
                MainGame.soundConfig.playMusic();
            }
            MainGame.soundConfig.playSound(12);
        }
        if (widget.getName().equals("play")) {
            this.game.showShopScreen();
            MainGame.soundConfig.playSound(12);
        }
        if (widget.getName().equals("treasure")) {
            // Unlike class and slow, treasure starts with speedScale left at 1.
            Level levelTreasure = new Level(10, 8);
            this.game.showLevelScreen(new BaseScreen(this.game, levelTreasure, this.assets));
        }
        if (widget.getName().equals("slow")) {
            JewelBoard.speedScale = 3.0f;
            Level levelSlow = new Level(9, 8);
            this.game.showLevelScreen(new BaseScreen(this.game, levelSlow, this.assets));
        }
    }
}
