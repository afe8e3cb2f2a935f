/*
 * Robolectric tests that follow the dashboard's help and album buttons to the screens they start.
 * Help must show the help_text string. The album must list the files in the download folder and
 * open the player with the tapped file's full path. Each started screen is built from its recorded
 * intent through App.follow.
 */
package com.quadetix.tiktokdownlaoders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.quadetix.tiktokdownlaoders.Activities.MainActivity;
import com.quadetix.tiktokdownlaoders.Activities.help;
import com.quadetix.tiktokdownlaoders.Activities.videoplayer;
import com.quadetix.tiktokdownlaoders.Utils.CommonMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class AlbumAndHelpTest {

    /**
     * Help and the album both set a view built in code as their content, so that view is the first
     * child of android.R.id.content.
     */
    private static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    @Test
    public void helpRowExplainsHowToDownload() {
        MainActivity main = App.start();

        main.findViewById(R.id.hl).performClick();
        Intent intent = App.next();
        assertEquals(help.class.getName(), intent.getComponent().getClassName());
        TextView text = (TextView) content(App.follow(intent)).getChildAt(0);
        assertEquals(main.getString(R.string.help_text), text.getText().toString());
    }

    @Test
    public void albumListsSavedVideosAndPlaysTheTappedOne() throws Exception {
        // Emptied first so files left by other tests do not change the expected count of two.
        File album = App.emptyAlbum();
        new File(album, "1000.mp4").createNewFile();
        new File(album, "2000.mp4").createNewFile();
        MainActivity main = App.start();

        main.findViewById(R.id.albm).performClick();
        ListView list = (ListView) content(App.follow(App.next())).getChildAt(0);
        assertEquals(2, list.getCount());
        // Compared as sets because File.listFiles gives no defined order.
        assertEquals(new HashSet<>(Arrays.asList("1000.mp4", "2000.mp4")),
                new HashSet<>(Arrays.asList(list.getItemAtPosition(0), list.getItemAtPosition(1))));

        // Whichever name is shown second is tapped. The expected path is built from that same
        // item, so the check holds in either order.
        shadowOf(list).performItemClick(1);
        Intent player = App.next();
        assertEquals(videoplayer.class.getName(), player.getComponent().getClassName());
        assertEquals(CommonMethods.pathName1 + list.getItemAtPosition(1), player.getStringExtra("url"));
    }
}
