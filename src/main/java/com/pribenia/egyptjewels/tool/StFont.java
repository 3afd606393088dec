package com.pribenia.egyptjewels.tool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/**
 * A number drawn at a position, optionally with a sprite beside it (a banner such as "LEVEL 3").
 * As an effect it lives while its layer plays it, then tells its ComboInfo.
 */
public final class StFont extends BitmapFont implements EffectActor {
    public enum FontShowType {
        LEFT, CENTER
    }

    private final GlyphLayout layout = new GlyphLayout();
    private float x;
    private float y;
    private float boxWidth;
    private FontShowType showType = FontShowType.LEFT;
    private int shown;
    private Sprite sprite;
    private FontShowType spriteSide;
    private ComboInfo comboInfo;

    public StFont(BitmapFontData data, Array<TextureRegion> regions) {
        super(data, regions, true);
    }

    public void setNumber(int number) {
        shown = number;
    }

    /** Moves the shown number a step toward the given one; called every frame it rolls. */
    public void rollToNumber(int number) {
        int step = Math.max(1, Math.abs(number - shown) / 8);
        shown = shown < number ? Math.min(number, shown + step) : Math.max(number, shown - step);
    }

    public void setScore(int score) {
        setNumber(score);
    }

    /** The number is placed in a box of the given width, from its left edge or centred. */
    public void setShowType(float width, FontShowType type) {
        boxWidth = width;
        showType = type;
    }

    public void setSprite(Sprite sprite, FontShowType side) {
        this.sprite = sprite;
        spriteSide = side;
    }

    public void setComboInfo(ComboInfo comboInfo) {
        this.comboInfo = comboInfo;
    }

    @Override
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public float getX() {
        return x;
    }

    @Override
    public float getY() {
        return y;
    }

    /** Sprite and number side by side. */
    public float getWidth() {
        layout.setText(this, String.valueOf(shown));
        return layout.width + (sprite != null ? sprite.getWidth() : 0.0f);
    }

    @Override
    public boolean update(float delta) {
        return false;
    }

    @Override
    public void draw(Batch batch) {
        String text = String.valueOf(shown);
        layout.setText(this, text);
        float textX = x;
        if (sprite != null) {
            boolean left = spriteSide == FontShowType.LEFT;
            sprite.setPosition(left ? x : x + layout.width, y - sprite.getHeight() / 2.0f - layout.height / 2.0f);
            sprite.draw(batch);
            textX = left ? x + sprite.getWidth() : x;
        }
        if (showType == FontShowType.CENTER) {
            textX += (boxWidth - layout.width) / 2.0f;
        }
        draw(batch, text, textX, y);
    }

    @Override
    public void onPlayed() {
        ComboInfo done = comboInfo;
        comboInfo = null;
        if (done != null) {
            done.onComplete();
        }
    }

    @Override
    public void reset() {
        sprite = null;
        comboInfo = null;
        setColor(Color.WHITE);
    }
}
