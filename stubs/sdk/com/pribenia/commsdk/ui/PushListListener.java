package com.pribenia.commsdk.ui;

import com.pribenia.commsdk.model.PushModel;

/** Stand-in for the cross-promotion SDK's push list callbacks. */
public interface PushListListener {
    void onExit();

    void onCancel();

    void onShowMore();

    void onItemClick(int index, PushModel model);
}
