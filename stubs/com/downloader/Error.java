// Stand-in for the PRDownloader library, which no registry serves here: only what this app calls.
// Passed to OnDownloadListener.onError when a download fails.
package com.downloader;

public class Error {
}
