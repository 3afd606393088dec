package com.pribenia.commsdk.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pribenia.commsdk.model.PushModel;

import java.util.*;

/** Stand-in for the cross-promotion SDK's push list: pushed apps by package name, plus Exit, Cancel and More. */
public class PushListDialog extends AlertDialog {
    private PushListListener listener;

    public PushListDialog(Context context, List<PushModel> models) {
        super(context);
        final List<PushModel> items = new ArrayList<>(models);
        List<String> names = new ArrayList<>();
        for (PushModel model : items) {
            names.add(model.getWallpaperPackageName());
        }
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, i, id) -> { if (listener != null) listener.onItemClick(i, items.get(i)); });
        setView(list);
        setButton(BUTTON_POSITIVE, "Exit", (dialog, which) -> { if (listener != null) listener.onExit(); });
        setButton(BUTTON_NEGATIVE, "Cancel", (dialog, which) -> { if (listener != null) listener.onCancel(); });
        setButton(BUTTON_NEUTRAL, "More", (OnClickListener) null);
    }

    /** More leaves the list open (the app closes it on Exit and Cancel), so its button does not dismiss. */
    @Override
    protected void onStart() {
        super.onStart();
        getButton(BUTTON_NEUTRAL).setOnClickListener(v -> { if (listener != null) listener.onShowMore(); });
    }

    public void setListener(PushListListener listener) {
        this.listener = listener;
    }
}
