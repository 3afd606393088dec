/*
 * libGDX Pool of sprites for one fruit index: when the pool is empty, newObject builds a Sprite
 * through atlas.getSprite with "Screen" and "fruit" plus the index, for example fruit2 for index
 * 2.
 */
package com.pribenia.egyptjewels.core;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Pool;
import com.pribenia.egyptjewels.tool.AssetAtlas;

public final class FruitSpritePool extends Pool {

	private int fruitIndex = 0;

	@Override
	protected final Object newObject() {
		return createSprite();
	}

	public FruitSpritePool(final int fruitIndex, final AssetAtlas atlas) {
		this.fruitIndex = fruitIndex;
		this.atlas = atlas;
	}

	protected final Sprite createSprite() {
		return atlas.getSprite("Screen", "fruit" + fruitIndex);
	}

	private AssetAtlas atlas;
}
