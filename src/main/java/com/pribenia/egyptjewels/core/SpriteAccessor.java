/*
 * Lets the Universal Tween Engine animate a Sprite: the engine calls getValues to read start
 * values for a numeric tween type, and setValues on each step to apply interpolated ones.
 */
package com.pribenia.egyptjewels.core;

import aurelienribon.tweenengine.TweenAccessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.pribenia.egyptjewels.tool.SpriteUtils;

public class SpriteAccessor implements TweenAccessor {

	@Override
	public final int getValues(final Object target, final int accessorType, final float[] values) {
		int counterValues = -1;
		//noinspection CastToConcreteClass
		final Sprite sprite = (Sprite) target;
		switch (accessorType) {
			case 1:
				values[0] = sprite.getScaleX();
				counterValues = 1;
				break;
			case 2:
				values[0] = sprite.getY();
				counterValues = 1;
				break;
			case 3:
				// Type 3 tweens the sprite's centre, half its width and height past its corner;
				// setValues re-centres it through SpriteUtils.centerAt.
				values[0] = sprite.getX() + sprite.getWidth() / 2.0f;
				values[1] = sprite.getY() + sprite.getHeight() / 2.0f;
				counterValues = 2;
				break;
			case 4:
				values[0] = sprite.getX();
				values[1] = sprite.getY();
				counterValues = 2;
				break;
			case 5:
				values[0] = sprite.getColor().r;
				counterValues = 1;
				break;
			case 6:
				values[0] = sprite.getScaleX();
				counterValues = 1;
				break;
			default:
				// An unknown type trips the assertion when assertions are enabled; otherwise -1 is
				// returned.
				assert false;
		}
		return counterValues;
	}

	@Override
	public final void setValues(final Object target, final int accessorType, final float[] values) {
		//noinspection CastToConcreteClass
		final Sprite sprite = (Sprite) target;
		switch (accessorType) {
			case 1:
				// Type 1 adds values[0] to the current rotation rather than setting it.
				sprite.rotate(values[0]);
				break;
			case 2:
				sprite.setY(values[0]);
				break;
			case 3:
				SpriteUtils.centerAt(sprite, values[0], values[1]);
				break;
			case 4:
				break;
			case 5:
			{
				// Only the red component changes; setColor is called so the sprite takes the
				// edited color.
				final Color color = sprite.getColor();
				color.r = values[0];
				sprite.setColor(color);
				break;
			}
			case 6:
				// Type 6 sets X and Y scale to the same value.
				sprite.setScale(values[0]);
				break;
			default:
				assert false;
		}
	}
}
