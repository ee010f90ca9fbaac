/*
 * Full-screen activity for a video or series of videos keyed by a dash-separated id string. The id
 * is kept across recreation through the saved-instance bundle. On each resume it is split into a
 * list, and getVideoURL is asked for the entry at currentIndex. System bars are hidden again
 * whenever the window regains focus, and showControls schedules the controls to hide after a delay
 * while playback is running.
 */
package com.caldevia.convoy.v2;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.caldevia.convoy.v2.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Video Player Single Activity
 */
public class VideoPlayer extends AppCompatActivity {

    private static final String TAG = VideoPlayer.class.getSimpleName();
    private static final int ANIMATION_DURATION = 800;
    private String videoId;
    /**
     * Read by the delayed hide task, so controls are hidden only if they are still marked as shown
     * when it runs.
     */
    private boolean isControlsShow = true;
    private boolean isPlaying = false;
    private Handler handlerHide = new Handler();
    private Handler handlerVideoStarted = new Handler();
    private ArrayList<String> eventVideoList;
    private int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUI();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onRestoreInstanceState runs before onResume, so a restored id is used here; with "a-b-c"
        // and currentIndex 0 the list is [a, b, c] and "a" is requested.
        if(videoId != null) {
            String[] split = videoId.split("-");
            eventVideoList = new ArrayList<>(Arrays.asList(split));
            getVideoURL(eventVideoList.get(currentIndex));
        }

    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        LogUtils.d(TAG, "onPause");
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Stores videoId under the same key that onRestoreInstanceState reads.
        outState.putString("videoId", videoId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        videoId = savedInstanceState.getString("videoId");
    }


    private void getVideoURL(String videoId) {

    }

    private void getEventURL(String eventId) {

    }

    private void transmissionEnded(String message) {
        // A null message is ignored; any other value is passed to showImage as the URL.
        if (message != null) {
            showImage(message);
        }
    }

    private void transmissionError(String message) {

    }



    private void hideSystemUI() {
        // Immersive flags hide both bars while the layout stays sized as if they were present;
        // onWindowFocusChanged applies them again after focus returns.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    private void showControls() {
        isControlsShow = true;
        Runnable hideHandler = () -> {
            // Wait 2 seconds and hide the controls
            if (isControlsShow) {
                if (this.isPlaying) {
                    hideControls();
                }
            }
        };

        // Runs on the looper of the thread that created handlerHide; after 2000 ms the controls
        // are hidden only if they are still marked as shown and isPlaying is true.
        handlerHide.postDelayed(hideHandler, 2000);
    }

    private void hideControls() {

    }

    private void playVideo(String url, boolean playFirst) {


    }

    private void showVideoStatus(String message) {

    }

    private void showImage(String url) {
    }

}
