/*
 * Holds a widget's name, two sprites kept at the same position, and its checked, pressed and
 * disabled flags. draw picks the checked sprite while the widget is checked and tints it for
 * pressed first, then disabled, and otherwise white. UiLayout sets the pressed flag and hit-tests
 * through contains.
 */
package com.pribenia.egyptjewels.tool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * A layout widget: its sprite, or its checked sprite while checked; drawn darker while pressed and
 * grey while shown disabled.
 */
public final class UiWidget {
    private static final Color PRESSED = new Color(0.7f, 0.7f, 0.7f, 1.0f);
    private static final Color DISABLED = new Color(0.5f, 0.5f, 0.5f, 0.8f);
    private final String name;
    private final Sprite sprite;
    private final Sprite checkedSprite;
    private boolean checked;
    private boolean pressed;
    private boolean disabled;

    UiWidget(String name, Sprite sprite, Sprite checkedSprite, float x, float y) {
        this.name = name;
        this.sprite = sprite;
        // Without a checked sprite, the plain one serves for both states, so setChecked then
        // changes nothing visible.
        this.checkedSprite = checkedSprite != null ? checkedSprite : sprite;
        sprite.setPosition(x, y);
        this.checkedSprite.setPosition(x, y);
    }

    public String getName() {
        return name;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void showEnabled() {
        disabled = false;
    }

    public void showDisabled() {
        disabled = true;
    }

    public void setX(float x) {
        // Both sprites move together, because hit testing always uses the plain sprite even while
        // the checked one is shown.
        sprite.setX(x);
        checkedSprite.setX(x);
    }

    public float getWidth() {
        return sprite.getWidth();
    }

    void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    boolean contains(float x, float y) {
        // The plain sprite's bounds decide hits whatever the checked state is.
        return sprite.getBoundingRectangle().contains(x, y);
    }

    void draw(Batch batch) {
        Sprite shown = checked ? checkedSprite : sprite;
        // The colour is set on every draw, so the last state wins. Pressed outranks disabled: a
        // disabled widget that is pressed shows the opaque 0.7 grey, not the translucent 0.5 one.
        shown.setColor(pressed ? PRESSED : disabled ? DISABLED : Color.WHITE);
        shown.draw(batch);
    }
}
