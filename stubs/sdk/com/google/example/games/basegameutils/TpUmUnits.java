package com.google.example.games.basegameutils;

import android.content.Context;

import com.umeng.analytics.b_2;

/** Stand-in for the app's analytics set-up helper; with no network the key and channel go nowhere. */
public final class TpUmUnits {
    public static void a(Context context, String appKey, String channel) {
        b_2.c(context);
    }
}
