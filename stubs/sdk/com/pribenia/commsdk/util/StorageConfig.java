package com.pribenia.commsdk.util;

import android.os.Environment;

/** Stand-in for the cross-promotion SDK's storage settings: where pushed APKs are saved. */
public final class StorageConfig {
    public static boolean canDownload;
    public static String downloadDir;

    static {
        canDownload = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        downloadDir = Environment.getExternalStorageDirectory() + "/download/";
    }
}
