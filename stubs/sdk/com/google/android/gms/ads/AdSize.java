package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK's AdSize: only the banner size. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
