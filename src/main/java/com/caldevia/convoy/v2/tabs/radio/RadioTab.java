/*
 * Shows a live-radio screen whose single button drives playback in PlayerExoService through a
 * MediaBrowserHelper subclass. onCreateView inflates the layout, wires the button and builds the
 * helper with a MediaBrowserListener callback; onStart and onStop then pass the fragment lifecycle
 * to that helper, so onCreateView has to have run first. The listener keeps two flags that the
 * click handler also reads: mIsPlaying comes from the playback state and mIsPlayingLive from the
 * current media id. The button shows stop, and a tap stops playback, only while both flags are
 * true; otherwise it shows play and a tap starts the live stream by media id.
 */
package com.caldevia.convoy.v2.tabs.radio;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.caldevia.convoy.R;
import com.caldevia.convoy.databinding.TabRadioBinding;
import com.caldevia.convoy.v2.player.MediaBrowserHelper;
import com.caldevia.convoy.v2.player.PlayerExoService;
import com.caldevia.convoy.v2.tabs.ILittlePlayerVisibilityListener;
import com.caldevia.convoy.v2.utils.LogUtils;

import java.util.List;

public class RadioTab extends Fragment implements ILittlePlayerVisibilityListener {
    private final static String TAG = "RadioTab";

    private TabRadioBinding binding;
    private MediaBrowserHelper mMediaBrowserHelper;
    private boolean mIsPlaying;
    /**
     * Starts true, so before any metadata arrives a playing state is treated as the live stream.
     */
    private boolean mIsPlayingLive = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.d(TAG, "onCreateView");
        // With no parent container or no context nothing is inflated and null is returned; the
        // context is needed below to build the helper.
        if (container == null || getContext() == null) return null;

        binding = TabRadioBinding.inflate(inflater, container, false);
        ConstraintLayout rootView = binding.getRoot();
        loadViews();

        binding.btnRadioPlay.setOnClickListener(view -> {
            // A tap stops only while live playback runs; when paused, stopped or playing a
            // non-live item, it starts the live stream.
            if (mIsPlaying && mIsPlayingLive) pauseRadio();
            else playRadio();
        });

        // The helper gets the application context and is bound to PlayerExoService through a
        // ComponentName built from it.
        mMediaBrowserHelper = new MediaBrowserConnection(getContext().getApplicationContext());
        mMediaBrowserHelper.registerCallback(new MediaBrowserListener());

        return rootView;
    }

    @Override
    public void onStart() {
        LogUtils.d(TAG, "onStart");
        super.onStart();
        mMediaBrowserHelper.onStart();
    }

    @Override
    public void onStop() {
        LogUtils.d(TAG, "onStop");
        super.onStop();
        mMediaBrowserHelper.onStop(true);
    }

    private void loadViews() {
        binding.mainView.setVisibility(View.VISIBLE);
        binding.loadingBar.setVisibility(View.GONE);
        binding.errorView.setVisibility(View.GONE);

        // Glide loads the bundled cover drawable into the live image.
        Glide.with(getContext()).load(R.drawable.radio_cover).into(binding.imageRadioLive);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not keep the destroyed view hierarchy reachable.
        binding = null;
    }

    /**
     * Points the helper at PlayerExoService; onConnected does nothing here and onChildrenLoaded
     * only defers to the base class.
     */
    private static class MediaBrowserConnection extends MediaBrowserHelper {
        private MediaBrowserConnection(Context context) {
            super(context, new ComponentName(context, PlayerExoService.class));
        }

        @Override
        protected void onConnected(MediaControllerCompat mediaController) {
        }

        @Override
        protected void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
            super.onChildrenLoaded(parentId, children);
        }
    }

    private class MediaBrowserListener extends MediaControllerCompat.Callback {

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            // A null state counts as not playing, and so does every state other than
            // STATE_PLAYING, such as buffering or paused.
            mIsPlaying = state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING;

            // The icon becomes stop only for live playback, the same condition the click handler
            // uses to choose stop over play.
            if (binding.btnRadioPlay != null)
                binding.btnRadioPlay.setImageResource(mIsPlaying && mIsPlayingLive ? R.drawable.ic_stop : R.drawable.ic_play);
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            if (metadata == null) return;

            String mediaId = metadata.getDescription().getMediaId();
            // A missing media id or the live id marks the session as live and issues play each
            // time such metadata arrives.
            if (mediaId == null || mediaId.equals("convoy_live")) {
                mIsPlayingLive = true;
                mMediaBrowserHelper.getTransportControls().play();
            } else {
                // Any other media id means something else is playing, so the button resets to play
                // and a tap switches back to the live stream.
                mIsPlayingLive = false;
                binding.btnRadioPlay.setImageResource(R.drawable.ic_play);
            }
        }

        @Override
        public void onSessionDestroyed() {
            super.onSessionDestroyed();
        }

        @Override
        public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) {
            super.onQueueChanged(queue);
        }
    }

    public void playRadio() {
        LogUtils.d(TAG, "play");
        // The stream address itself is sent as the media id, with no extras.
        mMediaBrowserHelper.getTransportControls().playFromMediaId("https://live.stream-host.example/stream", null);
    }

    private void pauseRadio() {
        LogUtils.d(TAG, "pause");
        if (getActivity() == null) return;
        // The flag is cleared at once, before any playback-state callback, so a quick second tap
        // takes the play branch.
        mIsPlaying = false;
        mMediaBrowserHelper.getTransportControls().stop();
    }

    @Override
    public void onLittlePlayerVisibilityChanged(boolean visible) {
    }
}
