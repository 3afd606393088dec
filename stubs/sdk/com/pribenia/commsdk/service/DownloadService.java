package com.pribenia.commsdk.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.pribenia.commsdk.model.PushModel;
import com.pribenia.commsdk.util.StorageConfig;

import java.io.*;
import java.net.URL;
import java.nio.file.*;
import java.util.*;

/** Stand-in for the cross-promotion SDK's download service: a plain background download of a pushed APK. */
public class DownloadService extends Service {
    /** Downloads in progress. */
    public static List<PushModel> downloadList = Collections.synchronizedList(new ArrayList<>());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Saves the model's URL as downloadDir + package + ".apk"; a failed one leaves any earlier file alone. */
    public static void startDownload(int index, final PushModel model) {
        downloadList.add(model);
        new Thread(() -> {
            File file = new File(StorageConfig.downloadDir, model.getWallpaperPackageName() + ".apk");
            File part = new File(file.getPath() + ".part");
            try (InputStream in = new URL(model.getWallpaperServerDownloadURL()).openStream()) {
                file.getParentFile().mkdirs();
                Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
                Files.move(part.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                part.delete();
            } finally {
                downloadList.remove(model);
            }
        }, "download-" + index).start();
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
