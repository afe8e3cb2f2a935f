/*
 * Prepares the ads, then hands over to the dashboard. It stores the native placement id, builds
 * the interstitial in a static field and starts loading it. It then starts MainActivity and
 * finishes itself, so the splash does not stay on the back stack. The static fields outlive this
 * activity for other screens to read and update. When the interstitial is dismissed, the listener
 * reloads it and, if DashboardFragment.playAfterInterstitial is set, opens the player for
 * DashboardFragment.downloadedVideoPath.
 */
package com.quadetix.tiktokdownlaoders.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.quadetix.tiktokdownlaoders.Fragments.DashboardFragment;
import com.quadetix.tiktokdownlaoders.R;

public class Splash extends AppCompatActivity {

    // An interstitial is considered on every counter-th open; increment counts the opens so far.
    public static int counter = 3;
    /**
     * AdsTest shows it going 1, 2, 3 over opens when counter is 3, and back to 1 on the third.
     */
    public static int increment = 1;
    /**
     * When false, the turn still passes and increment still returns to 1, but the loaded
     * interstitial stays unshown.
     */
    public static boolean ads = true;
    public static InterstitialAd interstitialAd;
    public static String fnative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fnative = getString(R.string.native_placement_id);
        // Built on the application context so the ad is not tied to this activity, which finishes
        // at once.
        interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.interstitial_placement_id));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // Reloaded at once, so the next counted turn finds a loaded ad.
                interstitialAd.loadAd();
                // A finished download showed this ad in place of the player: open it now.
                if (DashboardFragment.playAfterInterstitial) {
                    // Cleared before the start so that a later dismissal does not open the same
                    // video again.
                    DashboardFragment.playAfterInterstitial = false;
                    Intent intent = new Intent(getApplicationContext(), videoplayer.class);
                    intent.putExtra("url", DashboardFragment.downloadedVideoPath);
                    // NEW_TASK is required because the start comes from the application context,
                    // not from an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(intent);
                }
            }
        });
        interstitialAd.loadAd();

        // Loading goes on in the background; the dashboard opens without waiting for the ad.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
