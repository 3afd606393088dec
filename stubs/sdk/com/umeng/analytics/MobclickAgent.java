package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Umeng analytics SDK: no network here, so events are only logged and no online parameter is fetched. */
public final class MobclickAgent {
    private static boolean debug;

    /** Asks for the online parameters; none arrive without a network. */
    public static void updateOnlineConfig(Context context) {
        log("start");
    }

    /** Online parameter: "" as none was ever fetched. */
    public static String getConfigParams(Context context, String key) {
        return "";
    }

    /** Debug log switch. */
    public static void setDebugMode(boolean on) {
        debug = on;
    }

    /** Session pause. */
    public static void onPause(Context context) {
        log("pause");
    }

    /** Session resume. */
    public static void onResume(Context context) {
        log("resume");
    }

    private static void log(String event) {
        if (debug) {
            Log.d("analytics", event);
        }
    }
}
