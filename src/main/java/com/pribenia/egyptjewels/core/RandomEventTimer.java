/*
 * Fires at most one random magic event per interval: update adds frame time and, once more than
 * two seconds have built up, draws a number in [0, 1) and calls the listener method whose band
 * holds it.
 */
package com.pribenia.egyptjewels.core;

public final class RandomEventTimer {

	private float interval = 2.0f;
	private float minRow, minAround, minCol, minRandom, minIce;
	private float maxRow, maxAround, maxCol, maxRandom, maxIce;
	/**
	 * Starting at -1 delays the first draw: elapsed must climb from -1 past 2, three seconds in
	 * all.
	 */
	private float elapsed = -1f;

	private Listener listener;

	public RandomEventTimer(final Listener listener) {
		minRow = 0.5f; maxRow = 0.57f;
		minAround = 0.10f; maxAround = 0.20f;
		minIce = 0.80f; maxIce = 0.95f;
		minCol = 0.60f; maxCol = 0.65f;
		minRandom = 0.30f; maxRandom = 0.35f;
		this.listener = listener;
	}

	public final void update(final float deltaTime) {
		elapsed += deltaTime;
		if (elapsed > interval) {
			// Reset to zero, so leftover time in one long frame is dropped.
			elapsed = 0f;
			final float roll = (float) Math.random();
			// Bands don't overlap: around 0.10–0.20, random 0.30–0.35, row 0.50–0.57, column
			// 0.60–0.65, ice 0.80–0.95; rolls outside all of them, about 58%, fire nothing.
			if (roll >= minAround && roll <= maxAround) {
				listener.onAroundMagic();
			} else {
				if (roll >= minRow && roll <= maxRow) {
					listener.onRowMagic();
				} else {
					if (roll >= minCol && roll <= maxCol) {
						listener.onColMagic();
					} else {
						if (roll >= minRandom && roll <= maxRandom) {
							listener.onRandomMagic();
						} else {
							if (roll >= minIce && roll <= maxIce) {
								listener.onIceMagic();
							}
						}
					}
				}
			}
		}
	}

	public interface Listener {

		void onRowMagic();

		void onRandomMagic();

		void onColMagic();

		void onAroundMagic();

		void onIceMagic();
	}
}
