package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK's AdRequest: carries nothing, since nothing is sent. */
public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
