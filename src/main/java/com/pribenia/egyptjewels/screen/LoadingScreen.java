/*
 * Advances a list of loaders one step per frame while showing a loading layout, then hands control
 * on through LoadingCallback. render updates the first unfinished loader and builds the layout
 * once the screen's own AssetAtlas is fully loaded. Once every loader reports full progress, it
 * calls onLoaded on each loader, disposes the layout and atlas, and fires onFinished. setAssets
 * must be called before the first render, because render reads the atlas unconditionally.
 */
package com.pribenia.egyptjewels.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.pribenia.egyptjewels.tool.AssetAtlas;
import com.pribenia.egyptjewels.tool.Loadable;
import com.pribenia.egyptjewels.tool.SpriteCache;
import com.pribenia.egyptjewels.tool.UiLayout;
import com.pribenia.egyptjewels.tool.UiWidget;

import java.util.ArrayList;

public final class LoadingScreen implements Screen {
    private LoadingCallback listener;
    private ArrayList<Loadable> loadables = new ArrayList<>();
    private boolean loaded = false;
    private UiLayout uiLayout;
    private AssetAtlas assets;

    public interface LoadingCallback {
        void onFinished();
    }

    public LoadingScreen(LoadingCallback listener) {
        this.listener = listener;
    }

    public final void addLoadable(Loadable loadable) {
        this.loadables.add(loadable);
    }

    @Override
    public final void resize(int width, int height) {
    }

    @Override
    public final void render(float delta) {
        // advance the first unfinished loader; loaded only stays true when every loader is done
        for (AssetManager loader : this.loadables) {
            // Only one loader is updated per frame, and the loop stops at it. loaded becomes true
            // only when the scan passes every loader at full progress, and an empty list leaves
            // loaded unchanged.
            if (loader.getProgress() < 1.0f) {
                loader.update();
                this.loaded = false;
                break;
            }
            this.loaded = true;
        }
        // build the loading layout once its own assets are ready
        if (!(this.assets.getProgress() < 1.0f) && this.uiLayout == null) {
            this.assets.update();
            this.assets.finishLoading();
            this.uiLayout = new UiLayout("data/loading.lt", SpriteCache.getInstance().getCamera(), this.assets);
            this.uiLayout.load();
            Gdx.input.setInputProcessor(this.uiLayout);
            UiWidget title = this.uiLayout.findWidget("title");
            // Centres the title in the 480-wide layout; for example, a 200-wide title gets x =
            // 140.
            title.setX((480.0f - title.getWidth()) / 2.0f);
        }
        if (this.uiLayout != null) {
            this.uiLayout.update(delta);
        }
        if (this.loaded) {
            // The loaders are notified first, then the loading resources are released, and only
            // then does the listener run.
            for (Loadable e : this.loadables) {
                e.onLoaded();
            }
            if (this.uiLayout != null) {
                this.uiLayout.dispose();
            }
            if (this.assets != null) {
                this.assets.dispose();
            }
            this.listener.onFinished();
        }
    }

    @Override
    public final void show() {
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

    public final void setAssets(AssetAtlas assets) {
        this.assets = assets;
    }
}
