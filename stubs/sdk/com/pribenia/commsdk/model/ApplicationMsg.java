package com.pribenia.commsdk.model;

import java.util.List;

/** Stand-in for the cross-promotion SDK's push message: the list of pushed apps. */
public final class ApplicationMsg {
    private final List<PushModel> models;

    public ApplicationMsg(List<PushModel> models) {
        this.models = models;
    }

    public List<PushModel> getWallpaperModelList() {
        return models;
    }
}
