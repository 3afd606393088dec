package com.chartboost.sdk;

import android.app.Activity;

/** Stand-in for the Chartboost SDK: no network here, so every interstitial request fails and none shows. */
public final class Chartboost {
    private static final Chartboost INSTANCE = new Chartboost();
    private ChartboostDelegate delegate;

    private Chartboost() {
    }

    public static Chartboost sharedChartboost() {
        return INSTANCE;
    }

    public void onCreate(Activity activity, String appId, String signature, ChartboostDelegate delegate) {
        this.delegate = delegate;
    }

    public void startSession() {
    }

    public void showInterstitial() {
        cacheInterstitial("Default");
    }

    public void cacheInterstitial(String location) {
        if (delegate != null && delegate.shouldRequestInterstitial(location)) {
            delegate.didFailToLoadInterstitial(location);
        }
    }

    /** True only when back closed a Chartboost view, and none is ever shown. */
    public boolean onBackPressed() {
        return false;
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }
}
