/*
 * Scene2d actor that draws a jewel's base sprite and, at fruit stage n above zero, fruitSprites[n
 * - 1] on top, turning that sprite each frame. A negative stage draws nothing. dragTo moves the
 * actor and hit-tests the shared board cell at its row and column while that cell is JEWEL_STATIC.
 */
package com.pribenia.egyptjewels.core;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class JewelActor extends Actor {

	//noinspection PublicField
	public Sprite[] fruitSprites;

	private Sprite baseSprite;

	private int stage;

	public JewelActor(final Sprite baseSprite) {
		this.baseSprite = baseSprite;
	}

	public final void setFruitStage(final int stage) {
		this.stage = stage;
	}

	@Override
	public final void draw(final Batch batch, final float parentAlpha) {
		if (stage >= 0) baseSprite.draw(batch);
		// fruitSprites must hold at least stage entries; stage 2 draws fruitSprites[1].
		if (stage > 0) fruitSprites[stage - 1].draw(batch);
	}

	@Override
	public final void act(final float delta) {
		super.act(delta);
		if (stage > 0) fruitSprites[stage - 1].rotate(delta);
	}

	public final void dragTo(final float x, final float y) {
		this.x = x;
		this.y = y;
		setPosition(x, y);
		if (board[row][column].getStatus() == Cell.JewelStatus.JEWEL_STATIC) {
			board[row][column].hitTest(x, y);
		}
	}

	/**
	 * Shared by all actors and must be set before dragTo runs.
	 */
	public static Cell[][] board;
	float x;
	float y;
	int row;
	int column;
}
