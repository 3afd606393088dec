package com.pribenia.commsdk.ui;

import android.app.AlertDialog;
import android.content.Context;

/** Stand-in for the cross-promotion SDK's launch dialog: "Play" closes it, "Quit" tells the listener. */
public class LaunchDialog extends AlertDialog {
    public interface Listener {
        void onQuit();
    }

    private Listener listener;

    public LaunchDialog(Context context) {
        super(context);
        setMessage("Ready to play?");
        setButton(BUTTON_POSITIVE, "Play", (dialog, which) -> { });
        setButton(BUTTON_NEGATIVE, "Quit", (dialog, which) -> { if (listener != null) listener.onQuit(); });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
