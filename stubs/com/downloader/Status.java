// Stand-in for the PRDownloader library, which no registry serves here: only what this app calls.
package com.downloader;

public enum Status {
    RUNNING, COMPLETED, FAILED, CANCELLED, UNKNOWN
}
