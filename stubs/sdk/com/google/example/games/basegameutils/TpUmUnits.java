package com.google.example.games.basegameutils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/** Stand-in for the app's analytics set-up helper; with no network the key and channel go nowhere. */
public final class TpUmUnits {
    public static void a(Context context, String appKey, String channel) {
        MobclickAgent.updateOnlineConfig(context);
    }
}
