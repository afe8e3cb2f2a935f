/*
 * Plays the local video at the path given in the "url" extra, in a full-screen VideoView with a
 * MediaController anchored to it.
 */
package com.quadetix.tiktokdownlaoders.Activities;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

// Plays the file named by the "url" extra.
public class videoplayer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoPath(getIntent().getStringExtra("url"));
        // Called before the file is prepared; VideoView records the request and begins playback
        // once preparation finishes.
        videoView.start();
    }
}
