package com.pribenia.commsdk.ui;

import android.app.AlertDialog;
import android.content.Context;

/** Stand-in for the cross-promotion SDK's exit dialog: "Quit" tells the listener, "Cancel" closes it. */
public class ExitDialog extends AlertDialog {
    public interface Listener {
        void onQuit();
    }

    private Listener listener;

    public ExitDialog(Context context) {
        super(context);
        setMessage("Quit the game?");
        setButton(BUTTON_POSITIVE, "Quit", (dialog, which) -> { if (listener != null) listener.onQuit(); });
        setButton(BUTTON_NEGATIVE, "Cancel", (dialog, which) -> { });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
