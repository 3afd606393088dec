/*
 * Runnable that GameStage.act queues at the end of its no-moves popup, holding that stage.
 */
package com.pribenia.egyptjewels.core;

final class NoMoreCallback implements Runnable {
	final com.pribenia.egyptjewels.core.GameStage stage;

	NoMoreCallback(final com.pribenia.egyptjewels.core.GameStage stage) {
		super();
		this.stage = stage;
	}

	@Override
	public final void run() {
	}
}
