/*
 * libGDX Pool of sprites for one fruits index: when the pool is empty, newObject builds a Sprite
 * through atlas.getSprite with "Screen" and "fruits" plus the index, for example fruits3 for index
 * 3.
 */
package com.pribenia.egyptjewels.core;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Pool;
import com.pribenia.egyptjewels.tool.AssetAtlas;

public final class FruitsSpritePool extends Pool {

	private int fruitsIndex = 0;

	@Override
	protected final Object newObject() {
		return createSprite();
	}

	public FruitsSpritePool(final int fruitsIndex, final AssetAtlas atlas) {
		this.fruitsIndex = fruitsIndex;
		this.atlas = atlas;
	}

	protected final Sprite createSprite() {
		return atlas.getSprite("Screen", "fruits" + fruitsIndex);
	}

	private AssetAtlas atlas;
}
