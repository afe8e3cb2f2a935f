// Stand-in for the ad service's SDK, which is not rebuilt here: it fetches and shows no ads.
// loadAd() answers onAdLoaded later on the main thread, as a network answer would, with empty texts.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {

    private final Handler handler;
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
        handler = new Handler(context.getMainLooper());
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> listener.onAdLoaded(this));
    }

    public void unregisterView() {
    }

    public void registerViewForInteraction(View view, MediaView mediaView, AdIconView adIconView, List<View> clickableViews) {
    }

    public String getAdvertiserName() {
        return "";
    }

    public String getAdBodyText() {
        return "";
    }

    public String getAdSocialContext() {
        return "";
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return "";
    }

    public String getSponsoredTranslation() {
        return "";
    }
}
