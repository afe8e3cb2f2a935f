/*
 * Checks that launching the app lands on MainActivity with a DashboardFragment as its first
 * fragment. The dashboard must show the URL field, a hidden clear button, Download and Album
 * buttons, and a visible help label, with Download in a typeface other than the default.
 */
package com.quadetix.tiktokdownlaoders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quadetix.tiktokdownlaoders.Activities.MainActivity;
import com.quadetix.tiktokdownlaoders.Fragments.DashboardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Also the app's start command: the launcher opens the dashboard.
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheDashboard() {
        MainActivity main = App.start();

        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof DashboardFragment);
        // With a single page, the pager's first child is the dashboard fragment's view.
        View dashboard = MainActivity.pager.getChildAt(0);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.post_url).getVisibility());
        // The clear button stays hidden while the URL field is empty.
        assertEquals(View.GONE, dashboard.findViewById(R.id.calc_clear_txt_Prise).getVisibility());
        Button download = dashboard.findViewById(R.id.search_image);
        assertEquals("Download", download.getText().toString());
        assertEquals("Album", ((Button) dashboard.findViewById(R.id.albm)).getText().toString());
        // need_help is looked up inside the hl row, so the label must be a descendant of that
        // clickable row.
        TextView help = dashboard.findViewById(R.id.hl).findViewById(R.id.need_help);
        // isShown also requires every ancestor to be visible, not just the label itself.
        assertTrue(help.isShown());
        assertNotEquals(Typeface.DEFAULT, download.getTypeface());
    }
}
