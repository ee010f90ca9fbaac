/*
 * Shows one podcast episode in a player screen and drives playback through a media browser
 * connection to PlayerExoService. onCreate resolves the podcast and episode from the launching
 * intent (finishing early if either is missing), fills the views and wires the buttons.
 * MediaBrowserConnection and MediaBrowserListener share the binding and mIsPlaying: the connection
 * attaches the seek bar to the controller, while the listener updates the play icon, seek bar
 * range and time labels from each playback state. The helper is created and its callback
 * registered in onCreate, connected in onStart and released in onStop.
 */
package com.caldevia.convoy.v2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.caldevia.convoy.R;
import com.caldevia.convoy.databinding.ActivityPlayerBinding;
import com.caldevia.convoy.v2.backend.EpisodeOld;
import com.caldevia.convoy.v2.backend.PodcastOld;
import com.caldevia.convoy.v2.player.MediaBrowserHelper;
import com.caldevia.convoy.v2.player.PlayerExoService;
import com.caldevia.convoy.v2.podcasts.PodcastManager;
import com.caldevia.convoy.v2.utils.LogUtils;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class PlayerActivity extends BaseActivity
{
    private static final String TAG = PlayerActivity.class.getSimpleName();
    /**
     * Matches the trailing Z of created_at as literal text; the parsed Date is then shown through
     * mDateFormat as day/month/year.
     */
    private final SimpleDateFormat mUTCTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
    private ActivityPlayerBinding binding;
    private PodcastOld mPodcastOld;
    private EpisodeOld mEpisodeOld;
    private MediaBrowserHelper mMediaBrowserHelper;
    /**
     * Mirrors the last playback state seen by MediaBrowserListener; the play button uses it to
     * choose pause or play, and the forward and rewind buttons do nothing while it is false.
     */
    private boolean mIsPlaying;
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LogUtils.d(TAG,"onCreate");
        Intent intent = getIntent();
        // An int id is looked up in PodcastManager's data; otherwise the podcast is rebuilt from
        // the JSON in the "podcast_info" extra.
        if(intent.hasExtra("podcast_id"))
        {
            int podcastId = intent.getIntExtra("podcast_id",-1);
            mPodcastOld = PodcastManager.getInstance().findPodcastById(podcastId);
        }
        else
        {
            String podcastInfo = intent.getStringExtra("podcast_info");
            mPodcastOld = new Gson().fromJson(podcastInfo,PodcastOld.class);
        }
        // Both lookups must succeed before any view is built; on failure the activity finishes
        // with binding and mMediaBrowserHelper still null, which is why onDestroy checks the
        // helper.
        if(mPodcastOld!=null)
        {
            int episodeId = intent.getIntExtra("episode_id",-1);
            mEpisodeOld = PodcastManager.getInstance().findEpisodeById(mPodcastOld,episodeId);
            if(mEpisodeOld==null)
            {
                LogUtils.d(TAG,"cannot find episode "+episodeId+" of podcast "+mPodcastOld.id);
                finish();
                return;
            }
        }
        else
        {
            LogUtils.d(TAG,"cannot find podcast");
            finish();
            return;
        }

        binding = ActivityPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        // Clearing translucency and drawing transparent bar backgrounds, together with the layout
        // flags below, lets the content extend under the status and navigation bars.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);

        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Turns a horizontal swipe on the info area into a page flip, comparing the finger's x at
        // ACTION_DOWN with its x at ACTION_UP.
        binding.infoFlipper.setOnTouchListener(new View.OnTouchListener()
        {
            private float mDownX;

            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                float currentX = event.getX();
                switch (event.getAction())
                {
                    case MotionEvent.ACTION_DOWN:
                    {
                        mDownX = currentX;
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    {
                        // Records whether the primary page was showing before the flip; if it was,
                        // the left indicator dims to 0.5 and the right goes to 1, otherwise the
                        // reverse.
                        boolean mode = binding.infoFlipper.getCurrentView() == binding.infoPrimary;
                        // A rightward swipe (up x greater than down x) slides the next page in
                        // from the left; equal x values flip nothing.
                        if (currentX > mDownX)
                        {
                            binding.infoFlipper.setInAnimation(AnimationUtils.loadAnimation(PlayerActivity.this, R.anim.transition_in_from_left));
                            binding.infoFlipper.setOutAnimation(AnimationUtils.loadAnimation(PlayerActivity.this, R.anim.transition_out_to_right));
                            binding.infoFlipper.showNext();

                            binding.infoFlipperIndicatorLeft.setAlpha(mode?0.5f:1f);
                            binding.infoFlipperIndicatorRight.setAlpha(mode?1f:0.5f);

                        } else if (currentX < mDownX)
                        {
                            binding.infoFlipper.setInAnimation(AnimationUtils.loadAnimation(PlayerActivity.this, R.anim.transition_in_from_right));
                            binding.infoFlipper.setOutAnimation(AnimationUtils.loadAnimation(PlayerActivity.this, R.anim.transition_out_to_left));
                            binding.infoFlipper.showPrevious();

                            binding.infoFlipperIndicatorLeft.setAlpha(mode?0.5f:1f);
                            binding.infoFlipperIndicatorRight.setAlpha(mode?1f:0.5f);
                        }
                        break;
                    }
                }
                // Consuming every event, ACTION_DOWN included, is needed for the listener to keep
                // receiving the rest of the gesture up to ACTION_UP.
                return true;
            }
        });

        // When PodcastManager reports this mode, a bundled image replaces the podcast's cover URL.
        if(PodcastManager.getInstance().isAnonymousAttack())
        {
            Glide.with(this)
                    .load(R.drawable.img_anonymous)
                    .placeholder(R.drawable.img_podcast_placeholder_295x295dp)
                    .into(binding.podcastCover);

        }
        else
        {
            Glide.with(this)
                    .load(Uri.parse(mPodcastOld.url_cover))
                    .placeholder(R.drawable.img_podcast_placeholder_295x295dp)
                    .into(binding.podcastCover);
        }
        binding.episodeTitle.setText(mEpisodeOld.title);
        binding.podcastAuthor.setText(getString(R.string.podcast_by_someone, mPodcastOld.authorOld.name));
        binding.episodeDescription.setText(mEpisodeOld.description);
        // If created_at does not match the pattern, the error is logged and the date view keeps
        // its layout text.
        try
        {
            Date dateTime = mUTCTimeFormat.parse(mEpisodeOld.created_at);
            binding.episodeDate.setText(mDateFormat.format(dateTime));
        } catch (ParseException e)
        {
            LogUtils.e(TAG,"exception",e);
        }
        // Duration is in seconds: 45 gives the seconds plural with 45, while 125 gives the minutes
        // plural with 2, because integer division drops the remaining 5 seconds.
        if(mEpisodeOld.duration<60)
        {
            binding.episodeDuration.setText(getResources().getQuantityString(R.plurals.duration_sec, mEpisodeOld.duration, mEpisodeOld.duration));
        }
        else
        {
            binding.episodeDuration.setText(getResources().getQuantityString(R.plurals.duration_min, (mEpisodeOld.duration/60), mEpisodeOld.duration/60));
        }
        binding.elapsedTime.setText(getResources().getString(R.string.episode_start_time));
        binding.remainingTime.setText(getResources().getString(R.string.episode_start_time));
        binding.btnPlay.setOnClickListener(v->{
            if (mIsPlaying)
            {
                mMediaBrowserHelper.getTransportControls().pause();
            }
            else
            {
                mMediaBrowserHelper.getTransportControls().play();
            }
        });

        binding.btnDownload.setOnClickListener(v->{
            // Downloading or already-downloaded episodes only get a toast; a new download starts
            // only when storage write permission is already granted.
            int downloadState = PodcastManager.getInstance().getEpisodeDownloadState(PlayerActivity.this, mPodcastOld, mEpisodeOld);
            // 1: download running
            if(EpisodeOld.DOWNLOAD_STATE_DOWNLOADING == downloadState)
            {
                Toast.makeText(PlayerActivity.this, R.string.episode_is_being_downloaded, Toast.LENGTH_SHORT).show();
                return;
            }
            // 2: download finished
            if(EpisodeOld.DOWNLOAD_STATE_DOWNLOADED ==downloadState)
            {
                Toast.makeText(PlayerActivity.this, R.string.episode_was_downloaded, Toast.LENGTH_SHORT).show();
                return;
            }
            if (ContextCompat.checkSelfPermission(PlayerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(PlayerActivity.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},5566);
                // This tap ends after the permission request, without starting the download.
                return;
            }
            Toast.makeText(PlayerActivity.this, R.string.start_download_episode, Toast.LENGTH_SHORT).show();
            PodcastManager.getInstance().downloadEpisode(PlayerActivity.this, mPodcastOld, mEpisodeOld);
        });

        binding.btnFwd.setOnClickListener(v->{
            if(mIsPlaying)
                mMediaBrowserHelper.getTransportControls().seekTo(30);
        });

        binding.btnRwd.setOnClickListener(v->{
            if(mIsPlaying)
                mMediaBrowserHelper.getTransportControls().seekTo(-30);
        });

        binding.btnShare.setOnClickListener(v->{
            PlayerActivity.this.shareDynamicLink();
        });
        // The callback is registered here, before onStart connects, so the listener is in place
        // for the first playback and metadata updates.
        mMediaBrowserHelper = new MediaBrowserConnection(getApplicationContext());
        mMediaBrowserHelper.registerCallback(new MediaBrowserListener());
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        LogUtils.d(TAG,"onStart");
        mMediaBrowserHelper.onStart(mPodcastOld,mEpisodeOld);
    }

    @Override
    protected void onStop()
    {
        LogUtils.d(TAG,"onStop");
        // The null check covers the path where onCreate finished before creating the helper.
        if(mMediaBrowserHelper!=null)
            mMediaBrowserHelper.onStop(true);
        // Detaches the seek bar from the controller that onConnected attached.
        binding.playerSeekBar.disconnectController();
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        if(mMediaBrowserHelper!=null)
            mMediaBrowserHelper.onStop(true);
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        LogUtils.d(TAG,"onBackPressed");
        overridePendingTransition(0, R.anim.transition_out_to_bottom);
    }

    /**
     * Builds a short Firebase Dynamic Link to this podcast and episode, with a social preview made
     * from the podcast title, episode description and cover, then offers it as plain text through
     * the system share chooser.
     */
    private void shareDynamicLink()
    {
        FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse("https://podcastsite.example/podcasts/" + mPodcastOld.id + "/episode/" + mEpisodeOld.id))
                .setDomainUriPrefix("https://links.podcastsite.example")
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder("com.caldevia.convoy")
                        .setMinimumVersion(32).build())
                .setIosParameters(new DynamicLink.IosParameters.Builder("com.example.PodcastApp")
                        .setAppStoreId("APP_STORE_ID")
                        .setMinimumVersion("2.0.17").build())
                .setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder().setTitle(mPodcastOld.title)
                        .setDescription(mEpisodeOld.description)
                        .setImageUrl(Uri.parse(mPodcastOld.url_cover)).build())
                .buildShortDynamicLink()
                .addOnCompleteListener(this, task->{
                    if (task.isSuccessful())
                    {
                        // A successful task can still carry no result or short link; both cases
                        // show the same error toast as a failed task.
                        if (task.getResult() != null && task.getResult().getShortLink() != null)
                        {
                            String msgBody = task.getResult().getShortLink().toString();
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_TEXT, msgBody);
                            sendIntent.setType("text/plain");
                            startActivity(Intent.createChooser(sendIntent, null));
                        }
                        else
                        {
                            Toast.makeText(this, "Error al compartir", Toast.LENGTH_LONG).show();
                        }
                    }
                    else
                    {
                        Toast.makeText(this, "Error al compartir", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Binds to PlayerExoService; once connected, the seek bar follows that session's controller.
     */
    private class MediaBrowserConnection extends MediaBrowserHelper
    {
        private MediaBrowserConnection(Context context)
        {
            super(context, new ComponentName(context,PlayerExoService.class));
        }

        @Override
        protected void onConnected(@NonNull MediaControllerCompat mediaController)
        {
            LogUtils.d(TAG,"conecting seekBar");
            binding.playerSeekBar.name = "PLAYERACTIVITYSEEKBAR";
            binding.playerSeekBar.setMediaController(mediaController);
        }

        @Override
        protected void onChildrenLoaded(@NonNull String parentId, @NonNull List<MediaBrowserCompat.MediaItem> children)
        {
            super.onChildrenLoaded(parentId, children);
        }

        @Override
        protected void onDisconnected()
        {
            LogUtils.d(TAG,"onDisconnected");
            super.onDisconnected();
        }
    }

    private class MediaBrowserListener extends MediaControllerCompat.Callback
    {

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state)
        {
            LogUtils.d(TAG,"onPlaybackStateChanged");
            // A null state counts as not playing and position 0.
            mIsPlaying = state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING;
            binding.btnPlay.setImageResource(mIsPlaying? R.drawable.ic_pause:R.drawable.ic_play);
            // The seek bar range comes from the episode's duration in milliseconds (120 seconds
            // gives 120000), not from the session's metadata, and updateTimer derives the
            // remaining time from it.
            int max = (int) TimeUnit.SECONDS.toMillis(mEpisodeOld.duration);
            binding.playerSeekBar.setMax(max);
            updateTimer(state!=null? (int) state.getPosition():0);
        }

        @Override
        public void onMetadataChanged(@Nullable MediaMetadataCompat metadata)
        {
            if(metadata!=null)
            {
                String id = metadata.getDescription().getMediaId();
                // Media ids have the form podcastId-episodeId (podcast 7, episode 12 gives
                // "7-12"); when the session's metadata matches this episode, playback is started
                // automatically.
                if(id!=null && id.equals(mPodcastOld.id+"-"+mEpisodeOld.id))
                {
                    mMediaBrowserHelper.getTransportControls().play();
                }
            }
        }

        @Override
        public void onSessionDestroyed()
        {
            super.onSessionDestroyed();
        }

        @Override
        public void onQueueChanged(@Nullable List<MediaSessionCompat.QueueItem> queue)
        {
            super.onQueueChanged(queue);
        }

        /**
         * Splits a position in milliseconds into elapsed and remaining HH:MM:SS labels; 3725000 ms
         * gives 3725 s, which is 1 h, 2 min and 5 s, or "01:02:05".
         */
        private void updateTimer(int ms)
        {
            // convert milliseconds to hours, minutes, and seconds
            int elapsedSeconds = ms / 1000;
            int hours = elapsedSeconds / 3600;
            int minutes = (elapsedSeconds % 3600) / 60;
            int seconds = elapsedSeconds % 60;

            // format the elapsed time as a string in the format HH:MM:SS
            String elapsedTimeString = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);

            // display the elapsed time on a TextView
            binding.elapsedTime.setText(elapsedTimeString);

            // calculate the remaining time
            ms = binding.playerSeekBar.getMax();
            // Remaining time is the seek bar max in seconds minus the elapsed seconds; a max of
            // 4000000 ms at 3725 s elapsed leaves 275 s, shown as "-00:04:35".
            seconds = ms/1000 - elapsedSeconds;
            hours = seconds / 3600;
            minutes = (seconds % 3600) / 60;
            seconds = seconds % 60;

            // format the remaining time as a string in the format HH:MM:SS
            String remainingTimeString = String.format(Locale.getDefault(), "-%02d:%02d:%02d", hours, minutes, seconds);

            // display the remaining time on a TextView
            binding.remainingTime.setText(remainingTimeString);
        }
    }
}
