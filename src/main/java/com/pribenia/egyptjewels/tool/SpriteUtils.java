package com.pribenia.egyptjewels.tool;

import com.badlogic.gdx.graphics.g2d.Sprite;

public final class SpriteUtils {
    /** Places the sprite with its centre at (x, y). */
    public static void centerAt(Sprite sprite, float x, float y) {
        sprite.setPosition(x - sprite.getWidth() / 2.0f, y - sprite.getHeight() / 2.0f);
    }
}
