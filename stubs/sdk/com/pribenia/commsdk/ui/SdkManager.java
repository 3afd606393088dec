package com.pribenia.commsdk.ui;

import android.content.Context;

/** Stand-in for the cross-promotion SDK's entry point: with no server to ask, init only records the call. */
public final class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();
    private boolean initialized;

    public static SdkManager getInstance(Context context) {
        return INSTANCE;
    }

    public void init() {
        initialized = true;
    }
}
