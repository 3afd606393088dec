package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the AdMob SDK's InterstitialAd: no network here, so every load fails and nothing shows. */
public final class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (listener != null) {
            listener.onAdFailedToLoad(2); // AdMob's network error code
        }
    }

    public boolean isLoaded() {
        return false;
    }

    /** Shows only a loaded ad, and none ever loads. */
    public void show() {
    }
}
