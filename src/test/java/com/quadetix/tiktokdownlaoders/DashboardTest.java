/*
 * End-to-end Robolectric tests of the dashboard's download flow against a local HttpServer. A
 * share link is typed and Download is clicked. The server then answers both the share page and,
 * acting as the HTTP proxy, the video address built from that page, so the bytes land in the album
 * folder. The tests cover a normal download and playback, each error message, cancelling when the
 * screen is recreated, a missing network and the clear button. They also cover the interstitial
 * taking the player's place. serve resets the album and Splash's turn before each test.
 */
package com.quadetix.tiktokdownlaoders;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.quadetix.tiktokdownlaoders.Activities.MainActivity;
import com.quadetix.tiktokdownlaoders.Activities.Splash;
import com.quadetix.tiktokdownlaoders.Activities.videoplayer;
import com.quadetix.tiktokdownlaoders.Fragments.DashboardFragment;
import com.quadetix.tiktokdownlaoders.Utils.CommonMethods;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Semaphore;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * 20000 bytes. serve sets the last one to 7, so the saved file must hold the body's real end
     * and not just zeros of the right length.
     */
    private static final byte[] VIDEO = new byte[20000];
    private HttpServer server;
    /**
     * Starts with no permits, so a "slow" response blocks until the rotation test releases one.
     */
    private final Semaphore rotated = new Semaphore(0);

    // Serves share pages at /tiktok/<video id> on 127.0.0.1 and, through the proxy settings, the
    // videos at the address the dashboard builds from a page: page "none" has no video address,
    // video "cut" breaks off half way, and video "slow" waits half way until the screen is rotated.
    @Before
    public void serve() throws Exception {
        VIDEO[VIDEO.length - 1] = 7;
        // Port 0 lets the system choose a free port, which share and the proxy settings read back
        // through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            // Requests sent through a proxy carry the absolute URL as their request URI. Direct
            // requests carry only the path. Anything matching neither form gets 404.
            byte[] body = uri.startsWith("http://api2.musical.ly/aweme/v1/play/?video_id=") ? VIDEO : null;
            if (uri.startsWith("/tiktok/")) {
                body = (uri.endsWith("none") ? "<p>This video was removed</p>" : "<script>{\"play_addr\":{\"url_list\":[\"https:\\/\\/api2.musical.ly\\/aweme\\/v1\\/play\\/?video_id="
                        + uri.substring(8) + "u0026tiktok_m\"]}}</script>").getBytes();
            }
            // Length -1 means a 404 carries no body. For cut and slow the full length is still
            // declared, so a client can detect the short read.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            OutputStream out = exchange.getResponseBody();
            if (uri.contains("=cut&")) {
                out.write(body, 0, body.length / 2);
                out.flush();
                // The exception after the flush closes the exchange with 10000 of the declared
                // 20000 bytes sent. The downloader sees fewer bytes than the content length and
                // reports an error.
                throw new IOException("connection lost");
            }
            if (uri.contains("=slow&")) {
                out.write(body, 0, body.length / 2);
                out.flush();
                // Holds the server thread with half the file on disk until the screen has been
                // recreated.
                rotated.acquireUninterruptibly();
                body = Arrays.copyOfRange(body, body.length / 2, body.length);
            }
            if (body != null) out.write(body);
            out.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        App.emptyAlbum();
        Splash.increment = 1;
        Splash.ads = true;
    }

    @After
    public void stop() {
        server.stop(0);
        // Clearing the host alone turns proxying off; the port setting is unused without it.
        System.clearProperty("http.proxyHost");
    }

    private String share(String id) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/tiktok/" + id;
    }

    /**
     * Mimics a user typing and clicking. idle runs only work already posted to the main looper;
     * the network work continues on other threads, which is why tests then wait with App.waitFor.
     */
    private static void download(Activity main, String text) {
        ((EditText) main.findViewById(R.id.post_url)).setText(text);
        main.findViewById(R.id.search_image).performClick();
        App.idle();
    }

    @Test
    public void downloadsTheLinkedVideoAndPlaysIt() throws Exception {
        Activity main = App.start();
        // A file whose name is not 13 digits, so it cannot be mistaken for the new download.
        new File(CommonMethods.pathName1, "1000.mp4").createNewFile();

        // The link sits inside other text, as in a shared message, so the dashboard has to pick it
        // out.
        download(main, "Look at this " + share("v1") + " , shared from the app");
        Intent[] started = new Intent[1];
        // The one-element array keeps the intent the lambda took, since next removes it from the
        // queue.
        App.waitFor(() -> (started[0] = App.next()) != null);

        File saved = new File(started[0].getStringExtra("url"));
        assertEquals(videoplayer.class.getName(), started[0].getComponent().getClassName());
        assertEquals(new File(CommonMethods.pathName1), saved.getParentFile());
        assertTrue(saved.getName().matches("\\d{13}\\.mp4"));
        assertArrayEquals(VIDEO, Files.readAllBytes(saved.toPath()));
        // The progress dialog must end on 100% once every byte has arrived.
        assertEquals("100%", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.progress)).getText().toString());

        VideoView video = (VideoView) ((ViewGroup) App.follow(started[0]).findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(saved.getPath(), shadowOf(video).getVideoPath());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        // Mixpanel keeps the events it could not send in its database.
        App.waitFor(() -> {
            File database = main.getDatabasePath("mixpanel");
            if (!database.exists()) return false;
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(database.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
                String events = DatabaseUtils.stringForQuery(db, "SELECT group_concat(data) FROM events", null);
                return events.contains("DashboardFragment - Fetching Data...") && events.contains("DashboardFragment - Download Video called");
            }
        });
    }

    @Test
    public void reportsWhatWentWrong() throws Exception {
        Activity main = App.start();

        download(main, "");
        assertEquals("Please enter a URL to download...", App.snackbar(main));
        download(main, "a video from http://example.com/v/1");
        assertEquals("Please enter a valid URL...", App.snackbar(main));
        download(main, "my tiktok video");
        assertEquals("Please enter a valid URL...", App.snackbar(main));

        download(main, share("none"));
        // Page "none" has no play_addr, so no video address can be found and the network error
        // message is shown.
        App.waitFor(() -> "Couldn't load, weak network or invalid URL !!".equals(App.snackbar(main)));

        download(main, share("cut"));
        App.waitFor(() -> "Download Failed".equals(ShadowToast.getTextOfLatestToast()));
        // The half-written file is gone after the failure and no player was started.
        assertEquals(0, new File(CommonMethods.pathName1).list().length);
        assertNull(App.next());
    }

    @Test
    public void rotatingTheScreenCancelsTheDownload() throws Exception {
        App.start();
        // A second MainActivity is built directly so the test holds its controller for recreate;
        // MainActivity.pager now refers to this screen.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();

        download(screen.get(), share("slow"));
        // One file in the album means the first half has been written and the server is blocked.
        App.waitFor(() -> new File(CommonMethods.pathName1).list().length == 1);
        // Destroys and rebuilds the activity, as a rotation does.
        screen.recreate();
        // Lets the server send the rest. The download has been cancelled by now, so reading stops
        // and the partial file is deleted.
        rotated.release();
        App.waitFor(() -> new File(CommonMethods.pathName1).list().length == 0);
        App.idle();
        // A cancelled request passes nothing more to its listeners, so no player is started.
        assertNull(App.next());
    }

    @Test
    public void withoutConnectionTheButtonsOnlyWarn() {
        Activity main = App.start();
        // With no active network CommonMethods.isNetworkAvailable returns false.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        download(main, share("v1"));
        assertEquals("No internet connection !!", App.snackbar(main));
        // No progress dialog was opened.
        assertNull(ShadowDialog.getLatestDialog());
        // Without a connection the clear button also only warns and leaves the typed link in
        // place.
        main.findViewById(R.id.calc_clear_txt_Prise).performClick();
        assertEquals(share("v1"), ((EditText) main.findViewById(R.id.post_url)).getText().toString());
    }

    @Test
    public void clearShowsOnlyWithTextAndEmptiesTheField() {
        Activity main = App.start();
        EditText field = main.findViewById(R.id.post_url);
        View clear = main.findViewById(R.id.calc_clear_txt_Prise);

        field.setText("x");
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
    }

    @Test
    public void downloadOnTheAdsTurnPlaysOnceTheAdIsClosed() throws Exception {
        Activity main = App.start();
        // Makes this download fall on the interstitial's turn.
        Splash.increment = Splash.counter;

        download(main, share("v1"));
        // Set once the download finishes on the ad's turn, in place of starting the player.
        App.waitFor(() -> DashboardFragment.playAfterInterstitial);
        // The loaded ad has been shown and not yet replaced, and no player has started.
        assertFalse(Splash.interstitialAd.isAdLoaded());
        assertNull(App.next());

        // After five seconds of main-looper time the interstitial has been dismissed. Splash's
        // listener then starts the player for downloadedVideoPath and clears the flag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent player = App.next();
        assertEquals(videoplayer.class.getName(), player.getComponent().getClassName());
        assertEquals(DashboardFragment.downloadedVideoPath, player.getStringExtra("url"));
        assertTrue(new File(DashboardFragment.downloadedVideoPath).exists());
        assertFalse(DashboardFragment.playAfterInterstitial);
    }
}
