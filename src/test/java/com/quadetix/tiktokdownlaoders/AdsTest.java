/*
 * Robolectric tests of the ads. The first checks that the dashboard fills its native ad container
 * with a single view holding a title and an AdChoices view. The second clicks the album and help
 * buttons to follow the interstitial turn kept in Splash's static fields.
 */
package com.quadetix.tiktokdownlaoders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.quadetix.tiktokdownlaoders.Activities.MainActivity;
import com.quadetix.tiktokdownlaoders.Activities.Main2Activity;
import com.quadetix.tiktokdownlaoders.Activities.Splash;
import com.quadetix.tiktokdownlaoders.Activities.help;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void dashboardShowsTheNativeAd() {
        MainActivity main = App.start();

        ViewGroup container = main.findViewById(R.id.native_ad_container);
        // Exactly one ad view is placed in the container.
        assertEquals(1, container.getChildCount());
        assertNotNull(container.findViewById(R.id.native_ad_title));
        assertEquals(1, ((ViewGroup) container.findViewById(R.id.ad_choices_container)).getChildCount());
    }

    // Album and help share one count; only the counter-th open shows the loaded interstitial.
    @Test
    public void everyCounterthOpenShowsTheInterstitial() {
        // Splash's statics can keep values from earlier tests, so the turn and the ads switch are
        // reset first.
        Splash.increment = 1;
        Splash.ads = true;
        MainActivity main = App.start();
        View[] opens = {main.findViewById(R.id.albm), main.findViewById(R.id.hl)};
        String[] screens = {Main2Activity.class.getName(), help.class.getName()};

        for (int open = 1; open < Splash.counter; open++) {
            // open % 2 picks help for odd opens and album for even ones. With counter 3 the loop
            // opens help and then album, moving increment to 2 and then 3 while the ad stays
            // loaded.
            opens[open % 2].performClick();
            assertEquals(screens[open % 2], App.next().getComponent().getClassName());
            assertEquals(open + 1, Splash.increment);
            assertTrue(Splash.interstitialAd.isAdLoaded());
        }
        opens[0].performClick();
        assertEquals(screens[0], App.next().getComponent().getClassName());
        assertEquals(1, Splash.increment);
        // The album still opens on the ad's turn; showing the interstitial used up the loaded ad.
        assertFalse(Splash.interstitialAd.isAdLoaded());

        // Once closed, the next ad loads; with ads off the turn passes without it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(Splash.interstitialAd.isAdLoaded());
        Splash.ads = false;
        // Setting increment to counter makes the next click the ad's turn. With ads off, increment
        // still wraps to 1 and the loaded ad is kept for a later turn.
        Splash.increment = Splash.counter;
        opens[1].performClick();
        assertEquals(1, Splash.increment);
        assertTrue(Splash.interstitialAd.isAdLoaded());
    }
}
