package com.pribenia.commsdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pribenia.commsdk.model.*;

import java.util.*;

/** Stand-in for the cross-promotion SDK's app list screen: stored pushed apps not yet installed. */
public class CommonListActivity extends Activity {
    /** True when opened from the push list shown on exit. */
    boolean fromExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromExit = getIntent().getBooleanExtra("fromRuiEnd", false);
        CommonPre pre = CommonPre.getInstance(this);
        ApplicationMsg msg = pre.getPushMessage();
        List<String> names = new ArrayList<>();
        for (PushModel model : msg == null ? new ArrayList<PushModel>() : msg.getWallpaperModelList()) {
            names.add(model.getWallpaperPackageName());
        }
        names.removeAll(pre.getInstalledList());
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        setContentView(list);
    }
}
