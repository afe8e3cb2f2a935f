package com.quadetix.tiktokdownlaoders.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

public class CommonMethods {

    // Folder where downloaded videos are saved. It ends with a separator, as callers append file names.
    public static String pathName1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/VideoDownloader/";

    // Analytics, set by MainActivity before the dashboard is shown.
    public static MixpanelAPI mixpanel;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
