package com.pribenia.egyptjewels.tool;

import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * The shared 480x800 camera of the screens that are not handed the game's own: the loading
 * screen's layout, the help and the shop screens.
 */
public final class SpriteCache {
    private static SpriteCache instance;
    private final OrthographicCamera camera = new OrthographicCamera(480.0f, 800.0f);

    private SpriteCache() {
        camera.position.set(240.0f, 400.0f, 0.0f);
        camera.update();
    }

    public static SpriteCache getInstance() {
        if (instance == null) {
            instance = new SpriteCache();
        }
        return instance;
    }

    public OrthographicCamera getCamera() {
        return camera;
    }
}
