// Stand-in for the ad service's SDK, which is not rebuilt here: it fetches and shows no ads.
// loadAd() makes it loaded later on the main thread. show() reports it displayed; the listener
// hears it dismissed a few seconds later, standing for the user closing the ad.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;

public class InterstitialAd implements Ad {

    private final Handler handler;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        handler = new Handler(context.getMainLooper());
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> loaded = true);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        listener.onInterstitialDisplayed(this);
        handler.postDelayed(() -> listener.onInterstitialDismissed(this), 5000);
    }
}
