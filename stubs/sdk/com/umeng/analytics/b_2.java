package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Umeng analytics SDK: no network here, so events are only logged and no online parameter is fetched. */
public final class b_2 {
    private static boolean debug;

    /** Start. */
    public static void c(Context context) {
        log("start");
    }

    /** Online parameter: "" as none was ever fetched. */
    public static String b(Context context, String key) {
        return "";
    }

    /** Debug log switch. */
    public static void a(boolean on) {
        debug = on;
    }

    /** Session pause. */
    public static void a(Context context) {
        log("pause");
    }

    /** Session resume. */
    public static void b(Context context) {
        log("resume");
    }

    private static void log(String event) {
        if (debug) {
            Log.d("analytics", event);
        }
    }
}
