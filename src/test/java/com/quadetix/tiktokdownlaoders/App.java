/*
 * Test helpers that drive the app under Robolectric. Robolectric records started intents without
 * running them, so tests read each one with next and turn it into a live activity with follow.
 * Follow runs the activity through setup and then drains the main looper. start uses these to go
 * from the launcher intent to the MainActivity the splash opens, and waitFor polls a condition
 * while background threads run.
 */
package com.quadetix.tiktokdownlaoders;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadetix.tiktokdownlaoders.Activities.MainActivity;
import com.quadetix.tiktokdownlaoders.Utils.CommonMethods;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

// Drives the app as a user would under Robolectric: from the launcher, following each started screen.
final class App {

    static MainActivity start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher screen starts MainActivity and finishes, so its intent is followed first
        // and the intent it started second.
        follow(launch);
        return (MainActivity) follow(next());
    }

    static Activity follow(Intent intent) {
        try {
            // Loads the class the intent names and checks it is an Activity. A missing class fails
            // the test with an AssertionError.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, post-create, resume and visible.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Runs tasks posted during setup, such as fragment transactions, before the activity
            // is returned.
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    // The next screen the app started, or null.
    static Intent next() {
        // Each call removes the intent it returns, so successive calls give successive screens and
        // a second call for the same start gives null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Runs the main thread until the condition holds, while background work goes on.
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        // Up to 1000 tries 10 ms apart, about 10 seconds, before the assertion fails. Sleeping
        // lets background threads move on, and idle runs the callbacks they posted to the main
        // looper.
        for (int i = 0; i < 1000 && !met; i++) {
            Thread.sleep(10);
            idle();
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }

    // Text of the snackbar shown last.
    static String snackbar(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The content view's last child is taken to be the snackbar; if it has no snackbar_text
        // view the call fails.
        TextView text = content.getChildAt(content.getChildCount() - 1).findViewById(R.id.snackbar_text);
        return text.getText().toString();
    }

    static File emptyAlbum() {
        File album = new File(CommonMethods.pathName1);
        // Creates the folder if needed so listFiles has a directory to read.
        album.mkdirs();
        for (File file : album.listFiles()) {
            file.delete();
        }
        return album;
    }
}
