// Stand-in for the PRDownloader library, which no registry serves here: only what this app calls.
// Downloads run on a background thread; listeners are called on the main thread.
package com.downloader;

import android.content.Context;
import android.os.Handler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PRDownloader {

    static Handler mainHandler;
    static final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();

    public static void initialize(Context context) {
        mainHandler = new Handler(context.getMainLooper());
    }

    public static DownloadRequest download(String url, String dirPath, String fileName) {
        return new DownloadRequest(url, dirPath, fileName);
    }

    // Downloads here are never paused, so there is nothing to resume.
    public static void resume(int downloadId) {
    }

    // Stops the download and removes its partial file; only the cancel listener is called.
    public static void cancel(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        if (request != null) request.cancel();
    }

    public static Status getStatus(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        return request == null ? Status.UNKNOWN : request.status;
    }
}
