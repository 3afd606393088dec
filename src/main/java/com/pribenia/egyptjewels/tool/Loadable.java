package com.pribenia.egyptjewels.tool;

import com.badlogic.gdx.assets.AssetManager;

/**
 * An asset set that LoadingScreen advances one step per frame; onLoaded runs once all of it is in.
 */
public abstract class Loadable extends AssetManager {
    public abstract void onLoaded();
}
