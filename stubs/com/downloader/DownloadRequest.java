// Stand-in for the PRDownloader library, which no registry serves here: only what this app calls.
// An HTTP GET written to dirPath/fileName; an error status or an I/O failure ends in onError.
package com.downloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadRequest {

    private final String url;
    private final File file;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnProgressListener onProgressListener;
    private OnCancelListener onCancelListener;
    volatile Status status = Status.UNKNOWN;
    private volatile boolean cancelled;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.file = new File(dirPath, fileName);
    }

    public DownloadRequest build() {
        return this;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    // Nothing here pauses a download, so this listener is never called.
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /**
     * The id counts up from the number of requests made so far, so each start gets a new id.
     * PRDownloader derives the id from the URL, folder and file name, so a repeated request there
     * keeps its id.
     */
    public int start(final OnDownloadListener listener) {
        final int downloadId = PRDownloader.requests.size() + 1;
        PRDownloader.requests.put(downloadId, this);
        status = Status.RUNNING;
        new Thread(() -> {
            onMain(() -> {
                if (onStartOrResumeListener != null) onStartOrResumeListener.onStartOrResume();
            });
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() >= 400) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                long totalBytes = connection.getContentLengthLong();
                long currentBytes = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int read; !cancelled && (read = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, read);
                        currentBytes += read;
                        Progress progress = new Progress(currentBytes, totalBytes);
                        onMain(() -> {
                            if (onProgressListener != null) onProgressListener.onProgress(progress);
                        });
                    }
                }
                if (cancelled) {
                    file.delete();
                    return;
                }
                if (totalBytes > 0 && currentBytes < totalBytes) {
                    throw new IOException("Connection closed after " + currentBytes + " of " + totalBytes + " bytes");
                }
                status = Status.COMPLETED;
                onMain(listener::onDownloadComplete);
            } catch (IOException e) {
                status = Status.FAILED;
                // The Error passed here carries no details. PRDownloader's Error tells server
                // errors apart from connection errors.
                onMain(() -> listener.onError(new Error()));
            }
        }).start();
        return downloadId;
    }

    void cancel() {
        cancelled = true;
        status = Status.CANCELLED;
        if (onCancelListener != null) PRDownloader.mainHandler.post(onCancelListener::onCancel);
    }

    // Once cancelled, nothing more reaches the listeners.
    private void onMain(Runnable runnable) {
        PRDownloader.mainHandler.post(() -> {
            if (!cancelled) runnable.run();
        });
    }
}
