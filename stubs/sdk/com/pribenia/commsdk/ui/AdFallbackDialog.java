package com.pribenia.commsdk.ui;

import android.app.AlertDialog;
import android.content.Context;

/** Stand-in for the cross-promotion SDK's house-ad dialog, shown when no interstitial is loaded. */
public class AdFallbackDialog extends AlertDialog {
    public AdFallbackDialog(Context context) {
        super(context);
        setMessage("More games");
        setButton(BUTTON_NEUTRAL, "Close", (dialog, which) -> { });
    }
}
