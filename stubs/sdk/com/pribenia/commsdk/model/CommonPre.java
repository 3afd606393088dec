package com.pribenia.commsdk.model;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.*;

import java.util.*;

/** Stand-in for the cross-promotion SDK's stored settings: read from SharedPreferences, nothing fetched. */
public final class CommonPre {
    /**
     * File "commsdk" (MODE_PRIVATE). "push_message": {"apps":[{"package":"a.b.c","url":"http://..."}]};
     * "installed": comma-separated package names.
     */
    public static final String PREFS = "commsdk", KEY_PUSH_MESSAGE = "push_message", KEY_INSTALLED = "installed";

    private static CommonPre instance;
    private final Context context;

    private CommonPre(Context context) {
        this.context = context;
    }

    public static synchronized CommonPre getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new CommonPre(app);
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Null when nothing is stored or it does not parse. */
    public ApplicationMsg getPushMessage() {
        String json = prefs().getString(KEY_PUSH_MESSAGE, null);
        if (json == null) {
            return null;
        }
        try {
            JSONArray apps = new JSONObject(json).getJSONArray("apps");
            List<PushModel> models = new ArrayList<>();
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                models.add(new PushModel(app.getString("package"), app.optString("url")));
            }
            return new ApplicationMsg(models);
        } catch (JSONException e) {
            return null;
        }
    }

    public List<String> getInstalledList() {
        List<String> names = new ArrayList<>();
        for (String name : prefs().getString(KEY_INSTALLED, "").split(",")) {
            if (!name.trim().isEmpty()) {
                names.add(name.trim());
            }
        }
        return names;
    }
}
