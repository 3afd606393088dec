/*
 * Runs the libGDX game: it loads assets behind a loading screen, then builds the menu, shop,
 * pause, help and game screens and switches between them. create sets up a fixed 480x800 camera
 * and three config bundles. The loading screen's finish callback calls initScreens, so the
 * screen-switching methods need loading to have finished first. Each show or back method raises
 * its own counter and, once that counter reaches its AdThresholds interval, asks the static ad
 * callback for an ad and resets the counter. render clears the frame and hands the frame's delta
 * time to whichever screen is current.
 */
package com.pribenia.egyptjewels;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.pribenia.egyptjewels.screen.BaseScreen;
import com.pribenia.egyptjewels.screen.GameScreen;
import com.pribenia.egyptjewels.screen.HelpScreen;
import com.pribenia.egyptjewels.screen.LoadingScreen;
import com.pribenia.egyptjewels.screen.MenuScreen;
import com.pribenia.egyptjewels.screen.PauseScreen;
import com.pribenia.egyptjewels.screen.ShopScreen;
import com.pribenia.egyptjewels.tool.AssetAtlas;
import com.pribenia.egyptjewels.tool.AudioSettings;
import com.pribenia.egyptjewels.tool.EffectLayers;
import com.pribenia.egyptjewels.tool.SoundConfig;

public final class MainGame extends Game {
    /**
     * Static, so it is set for the whole process by the constructor; it stays null if the host
     * passed null, and every ad request checks for that.
     */
    public static AdCallback adCallback = null;
    private OrthographicCamera camera;
    private AssetAtlas loadingConfig;
    private LoadingScreen loadingScreen;
    public static SoundConfig soundConfig;
    private AssetAtlas uiConfig;
    private PauseScreen pauseScreen;

    private GameScreen gameScreen;
    private MenuScreen menuScreen;
    private HelpScreen helpScreen;
    private ShopScreen shopScreen;

    /**
     * Calls counted per route since its last ad; each counter goes back to 0 when it reaches its
     * threshold.
     */
    int levelCounter = 0;
    int returnCounter = 0;
    int helpCounter = 0;
    int gameCounter = 0;

    public MainGame(AdCallback adCallback) {
        MainGame.adCallback = adCallback;
    }

    @Override
    public final void create() {
        // Centring a 480x800 view on (240,400) makes world x run 0..480 and y run 0..800, with the
        // origin at the bottom-left.
        this.camera = new OrthographicCamera(480.0f, 800.0f);
        this.camera.position.set(240.0f, 400.0f, 0.0f);
        this.camera.update();
        this.loadingConfig = new AssetAtlas("data/loading.cfg");
        this.uiConfig = new AssetAtlas("data/ui/ui.cfg");
        MainGame.soundConfig = new SoundConfig("data/sd/sd.cfg");

        EffectLayers.init();

        // The screens are built only after all three configs have loaded; until then menuScreen,
        // pauseScreen and the others are null.
        this.loadingScreen = new LoadingScreen(new LoadingScreen.LoadingCallback() {
            @Override
            public final void onFinished() {
                initScreens();
                soundConfig.onLoaded();
            }
        });
        // loadingConfig supplies the loading screen's own assets and is also queued as a loadable,
        // ahead of the sound and UI configs.
        this.loadingScreen.setAssets(this.loadingConfig);
        this.loadingScreen.addLoadable(this.loadingConfig);
        this.loadingScreen.addLoadable(MainGame.soundConfig);
        this.loadingScreen.addLoadable(this.uiConfig);
        this.setScreen(this.loadingScreen);

        AudioSettings.getInstance().setName("com.pribenia.egyptjewels");
        AudioSettings.getInstance().addKey("levellast");
        AudioSettings.getInstance().addKey("levelbest");
        AudioSettings.getInstance().addKey("levelstar");
    }

    @Override
    public final void dispose() {
        // Null checks cover configs that were never created.
        if (this.uiConfig != null) {
            this.uiConfig.release();
        }
        if (MainGame.soundConfig != null) {
            MainGame.soundConfig.release();
        }
    }

    @Override
    public final void render() {
        // Clears to opaque black each frame before the current screen draws.
        Gdx.gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        this.getScreen().render(Gdx.graphics.getDeltaTime());
    }

    public final void initScreens() {
        menuScreen = new MenuScreen(this, camera, uiConfig);
        shopScreen = new ShopScreen(this, uiConfig);
        pauseScreen = new PauseScreen(this, uiConfig);
        helpScreen = new HelpScreen(this, uiConfig);
        gameScreen = new GameScreen(this, uiConfig);
        setScreen(menuScreen);
    }

    @Override
    public final void resize(int width, int height) {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }

    public final void showLevelScreen(BaseScreen gameScreen) {
        // With levelAdInterval 4, calls 1 to 3 only count and call 4 shows an ad and resets to 0;
        // an interval of 1 or less requests an ad on every call.
        levelCounter++;
        if (levelCounter >= AdThresholds.levelAdInterval) {
            if (adCallback != null) {
                adCallback.showAd();
            }
            levelCounter = 0;
        }
        // instanceof on a value already typed BaseScreen only rejects null, so a null argument
        // still counts toward the ad but leaves the screen unchanged.
        if (gameScreen instanceof BaseScreen) {
            setScreen(gameScreen);
            // The pause screen is given the same level here, and again from onBackPressed.
            pauseScreen.setGameScreen(gameScreen);
        }
    }

    public final void showShopScreen() {
        setScreen(shopScreen);
    }

    // From a level, opens the level screen for it; from the other screens, returns to the menu.
    public final void onBackPressed() {
        // When the current screen is a BaseScreen, back opens the pause screen and is counted
        // against levelAdInterval rather than a separate threshold.
        if (getScreen() instanceof BaseScreen) {
            returnCounter++;
            if (returnCounter >= AdThresholds.levelAdInterval) {
                if (adCallback != null) {
                    adCallback.showAd();
                }
                returnCounter = 0;
            }
            pauseScreen.setGameScreen((BaseScreen)getScreen());
            setScreen(pauseScreen);
        } else {
            // Otherwise only the game, shop and help screens lead back to the menu; back on any
            // other screen does nothing.
            if (getScreen() instanceof GameScreen) {
                setScreen(menuScreen);
            } else if (getScreen() instanceof ShopScreen) {
                setScreen(menuScreen);
            } else if (getScreen() instanceof HelpScreen) {
                setScreen(menuScreen);
            }
        }
    }

    public final void showMenuScreen() {
        setScreen(menuScreen);
    }

    /**
     * helpAdInterval is 1, so as configured an ad is requested on every call.
     */
    public final void showHelpScreen(BaseScreen gameScreen) {
        helpCounter++;
        if (helpCounter >= AdThresholds.helpAdInterval) {
            if (adCallback != null) {
                adCallback.showAd();
            }
            helpCounter = 0;
        }
        helpScreen.setGameScreen(gameScreen);
        setScreen(helpScreen);
    }

    /**
     * Hands the level and the x, y, w, h rectangle to the one shared game screen before showing
     * it; with gameAdInterval 1 an ad is requested every time.
     */
    public final void showGameScreen(BaseScreen gameScreen, int x, int y, int w, int h) {
        gameCounter++;
        if (gameCounter >= AdThresholds.gameAdInterval) {
            if (adCallback != null) {
                adCallback.showAd();
            }
            gameCounter = 0;
        }
        this.gameScreen.setGameScreen(gameScreen);
        this.gameScreen.setBounds(x, y, w, h);
        setScreen(this.gameScreen);
    }

    public final boolean isMenuScreenShown() {
        // True only while the menu screen is the current screen.
        return getScreen() instanceof MenuScreen;
    }
}
