package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK's AdListener: the two callbacks the app overrides. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
