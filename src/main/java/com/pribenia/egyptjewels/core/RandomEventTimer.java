package com.pribenia.egyptjewels.core;

public final class RandomEventTimer {

	private float interval = 2.0f;
	private float minA, minB, minC, minD, minE;
	private float maxA, maxB, maxC, maxD, maxE;
	/**
	 * Starting at -1 delays the first roll until more than interval + 1 = 3 seconds have passed.
	 */
	private float elapsed = -1f;

	private Listener listener;

	public RandomEventTimer(final Listener listener) {
		minA = 0.5f; maxA = 0.57f;
		minB = 0.10f; maxB = 0.20f;
		minE = 0.80f; maxE = 0.95f;
		minC = 0.60f; maxC = 0.65f;
		minD = 0.30f; maxD = 0.35f;
		this.listener = listener;
	}

	public final void update(final float deltaTime) {
		elapsed += deltaTime;
		if (elapsed > interval) {
			// Overshoot past the interval is dropped, not carried into the next period.
			elapsed = 0f;
			// The five bands do not overlap, so check order does not matter. A roll in [0, 1)
			// fires one event about 42% of the time (0.10 + 0.07 + 0.05 + 0.05 + 0.15) and none
			// otherwise.
			final float roll = (float) Math.random();
			if (roll >= minB && roll <= maxB) {
				listener.onEvent4();
			} else {
				if (roll >= minA && roll <= maxA) {
					listener.onEvent1();
				} else {
					if (roll >= minC && roll <= maxC) {
						listener.onEvent3();
					} else {
						if (roll >= minD && roll <= maxD) {
							listener.onEvent2();
						} else {
							if (roll >= minE && roll <= maxE) {
								listener.onEvent5();
							}
						}
					}
				}
			}
		}
	}

	public interface Listener {

		void onEvent1();

		void onEvent2();

		void onEvent3();

		void onEvent4();

		void onEvent5();
	}
}
