package com.pribenia.commsdk.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/** Stand-in for the cross-promotion SDK's helpers: file check, three-button dialog, APK install. */
public final class CommonUtils {
    public static boolean fileExists(String dir, String name) {
        return new File(dir, name).exists();
    }

    /** Built, not shown. */
    public static AlertDialog createDialog(Context context, String title, String message,
            String negativeText, OnClickListener negative, String neutralText, OnClickListener neutral,
            String positiveText, OnClickListener positive) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setNegativeButton(negativeText, negative)
                .setNeutralButton(neutralText, neutral)
                .setPositiveButton(positiveText, positive)
                .create();
    }

    public static void installApk(Context context, String fileName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(StorageConfig.downloadDir, fileName)),
                "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
