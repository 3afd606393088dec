/*
 * Provides a scene2d drawable that draws an on sprite until activate is called and an off sprite
 * afterwards, with its minimum size following the sprite in use. Nothing switches it back. draw
 * needs a current sprite, and only the two-sprite constructor sets one.
 */
package com.pribenia.egyptjewels.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

public final class SwitchDrawable extends BaseDrawable {
    private boolean toggled = false;
    private Sprite current;
    private Sprite onSprite;
    private Sprite offSprite;

    public SwitchDrawable(Sprite onSprite, Sprite offSprite) {
        this.onSprite = onSprite;
        this.offSprite = offSprite;
        setSprite(this.onSprite);
    }

    public SwitchDrawable() {
    }

    public final void activate() {
        this.toggled = true;
        if (this.toggled) {
            setSprite(this.offSprite);
        }
    }

    @Override
    public final void draw(Batch batch, float x, float y, float width, float height) {
        this.current.setBounds(x, y, width, height);
        // tint with the batch color, then restore the sprite's own color
        Color color = this.current.getColor().cpy();
        // Multiplies by the batch colour for this draw only; for example, a batch alpha of 0.5
        // halves the sprite's alpha. The saved copy then restores the sprite's own colour.
        this.current.setColor(new Color(color).mul(batch.getColor()));
        this.current.draw(batch);
        this.current.setColor(color);
    }

    private void setSprite(Sprite sprite) {
        this.current = sprite;
        setMinWidth(sprite.getWidth());
        setMinHeight(sprite.getHeight());
    }

    public final boolean isToggled() {
        return this.toggled;
    }
}
