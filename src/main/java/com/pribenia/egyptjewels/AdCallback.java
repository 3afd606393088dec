/*
 * Hooks through which game code asks its host to show or hide an ad.
 */
package com.pribenia.egyptjewels;

public interface AdCallback {
	public void showAd();

	public void hideAd();
}
