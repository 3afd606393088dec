package com.chartboost.sdk;

/** Stand-in for the Chartboost SDK's delegate: the callbacks the Chartboost stand-in makes. */
public abstract class ChartboostDelegate {
    public boolean shouldRequestInterstitial(String location) {
        return true;
    }

    public void didFailToLoadInterstitial(String location) {
    }
}
