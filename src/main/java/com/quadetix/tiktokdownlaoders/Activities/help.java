/*
 * Shows the help_text string in a padded TextView built in code instead of from a layout.
 */
package com.quadetix.tiktokdownlaoders.Activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quadetix.tiktokdownlaoders.R;

// How to download a video.
public class help extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView text = new TextView(this);
        // 16 dp turned into pixels: on a screen with density 2.0 the padding is 32 px on each
        // side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setText(R.string.help_text);
        setContentView(text);
    }
}
