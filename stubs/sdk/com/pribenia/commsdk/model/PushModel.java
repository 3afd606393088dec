package com.pribenia.commsdk.model;

/** Stand-in for the cross-promotion SDK's pushed app entry: package name and download URL. */
public final class PushModel {
    private final String packageName, downloadUrl;

    public PushModel(String packageName, String downloadUrl) {
        this.packageName = packageName;
        this.downloadUrl = downloadUrl;
    }

    public String getWallpaperPackageName() {
        return packageName;
    }

    public String getWallpaperServerDownloadURL() {
        return downloadUrl;
    }
}
