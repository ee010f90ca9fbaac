/*
 * Plays one video in a Media3 ExoPlayer screen that can switch into a landscape full-screen mode.
 * The activity takes a video id from its intent and asks VideoPlayerActivityViewModel to turn it
 * into a URL. The player is built as soon as that URL is known, either straight away in
 * onStart/onResume or when the view model's LiveData emits. The player is released on pause, stop
 * and destroy. Each release first records the position and play-when-ready flag, which feed the
 * next build, the saved instance state and the view model. A player listener reports play and
 * pause positions to the view model and analytics and toggles keep-screen-on.
 */
package com.caldevia.convoy.v3.ui.video

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.util.EventLogger
import androidx.media3.ui.PlayerView
import com.caldevia.convoy.R
import com.caldevia.convoy.common.utils.LogUtils
import com.caldevia.convoy.databinding.ActivityVideoPlayerBinding
import com.caldevia.convoy.v3.utils.AnalyticsHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.max

@AndroidEntryPoint
class VideoPlayerActivity : Hilt_VideoPlayerActivity() {
    /**
     * Assigned in onCreate before any player can be built; createMediaSourceFactory reads it, so
     * using it earlier would throw.
     */
    private lateinit var dataSourceFactory: DataSource.Factory
    /**
     * Null whenever no player exists; releasePlayer resets it so the next initializePlayer builds
     * a fresh instance.
     */
    private var player: ExoPlayer? = null
    private var isFullScreenMode = false
    /**
     * Together with startPosition this is the resume state: updateStartPosition copies both from
     * the player, and clearStartPosition resets them to autoplay at C.TIME_UNSET.
     */
    private var startAutoPlay = false
    private var startPosition = 0L
    private var videoId: String? = null

    private val videoPlayerViewModel: VideoPlayerActivityViewModel by viewModels()

    private lateinit var binding: ActivityVideoPlayerBinding

    override fun onCreate(savedInstanceState: Bundle?) {

        LogUtils.d("****VIMEO****", "on create")
        super.onCreate(savedInstanceState)

        binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The non-null assertion throws here if VideoUtil returns no factory.
        dataSourceFactory = VideoUtil.getDataSourceFactory(this)!!

        binding.exitPlayer.setOnClickListener {
            finish()
        }
        binding.playerView.requestFocus()

        videoId = intent.getStringExtra(KEY_VIDEO_ID)

        // On restore, a saved URL is handed straight to the view model, so the video is not loaded
        // again. Only without a URL is it reloaded by id, and with neither the screen closes.
        if (savedInstanceState != null) {
            LogUtils.d("****VIMEO****", "savedInstanceState IS NOT NULL")

            startAutoPlay = savedInstanceState.getBoolean(KEY_AUTO_PLAY)
            startPosition = savedInstanceState.getLong(KEY_POSITION)

            val videoUrl = savedInstanceState.getString(KEY_VIDEO_URL)

            LogUtils.d("****VIMEO****", "VIDEO URL $videoUrl")

            if (videoUrl != null) {
                videoPlayerViewModel.putVideoUrlFromIntent(videoUrl)
            } else {

                videoId?.let {
                    videoPlayerViewModel.loadVideo(it)
                } ?: run {
                    finish()
                }
            }

        } else {
            // A fresh launch starts with autoplay on and no position, so playback begins at the
            // media's default position.
            clearStartPosition()
            videoId?.let {
                videoPlayerViewModel.loadVideo(it)
            } ?: run {
                finish()
            }
        }
        binding.playerView.setShowPreviousButton(false)
        binding.playerView.setShowNextButton(false)

        // The exit and full-screen buttons are shown and hidden together with the player controls.
        binding.playerView.setControllerVisibilityListener(PlayerView.ControllerVisibilityListener { visibility ->
            binding.exitPlayer.visibility = visibility
            binding.fullScreenImageButton.visibility = visibility
        })

        binding.fullScreenImageButton.setOnClickListener {
            // Leaving full screen restores the system bars and unlocks orientation; entering hides
            // the bars and locks landscape. The flag is flipped only after the branch runs.
            if (isFullScreenMode) {
                showSystemUI()
                binding.fullScreenImageButton.setImageResource(R.drawable.ic_fullscreen)
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            } else {
                hideSystemUI()
                binding.fullScreenImageButton.setImageResource(R.drawable.ic_fullscreen_close)
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            isFullScreenMode = !isFullScreenMode
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The old player is released before videoId changes, so its position is stored under the
        // previous id. Clearing afterwards makes the new video start fresh.
        releasePlayer()
        clearStartPosition()
        setIntent(intent)
        videoId = intent.getStringExtra(KEY_VIDEO_ID)
        videoId?.let {
            videoPlayerViewModel.loadVideo(it)
        } ?: run {
            finish()
        }
    }

    override fun onStart() {

        LogUtils.d("****VIMEO****", "on start")

        super.onStart()

        // If the URL is already resolved, the player is built now. Otherwise an observer builds it
        // on each later emission, first taking the resume position from the view model.
        videoPlayerViewModel.videoUrl.value?.let {
            initializePlayer(it)
        } ?: run {
            videoPlayerViewModel.videoUrl.observe(this) {

                LogUtils.d("****VIMEO****", "VIDEO URL $it")
                startPosition = videoPlayerViewModel.videoPlayPosition
                initializePlayer(it)
            }
        }
    }

    override fun onResume() {

        LogUtils.d("****VIMEO****", "on resume")

        super.onResume()
        // onPause released the player, so it is rebuilt here. If onStart already built it,
        // initializePlayer reuses the instance and only seeks and reloads the media.
        videoPlayerViewModel.videoUrl.value?.let {
            initializePlayer(it)
        }
    }


    override fun onPause() {
        super.onPause()
        binding.playerView.onPause()
        // releasePlayer does nothing when there is no player, so the repeated calls from onStop
        // and onDestroy are harmless.
        releasePlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
    }

    override fun onStop() {
        super.onStop()
        binding.playerView.onPause()
        releasePlayer()
    }

    /**
     * Builds the player only when none exists, but every call seeks, sets the media item and
     * prepares. The return value is true on every path.
     */
    private fun initializePlayer(dataUri : String): Boolean {
        if (player == null) {
            val intent = intent
            val playerBuilder = ExoPlayer.Builder(this)
                .setMediaSourceFactory(createMediaSourceFactory())
            setRenderersFactory(playerBuilder, intent.getBooleanExtra(EXTENSION_RENDERER_MODE, false))
            player = playerBuilder.build()
            player?.let {
                it.addListener(playerListener)
                it.addAnalyticsListener(EventLogger())
                it.setAudioAttributes(AudioAttributes.DEFAULT, true)
                // Taken from the resume state, so a player that was paused before release stays
                // paused after rebuilding.
                it.playWhenReady = startAutoPlay

                binding.playerView.player = it
            }
        }
        // Seeking to window 0 happens before setMediaItems with resetPosition false, so the seek
        // is kept. With C.TIME_UNSET this means the default position.
        player?.seekTo(0, startPosition)
        val mediaItem = createMediaItem(dataUri)
        player?.setMediaItems(listOf<MediaItem>(mediaItem), false)
        player?.prepare()
        return true
    }

    private fun createMediaItem(videoUrl: String): MediaItem {
        // If the download tracker holds a request for this URI, its cache key, MIME type and
        // stream keys are applied; otherwise each setter receives null.
        val downloadRequest = VideoUtil.getDownloadTracker(this)?.getDownloadRequest(Uri.parse(videoUrl))
        val builder = MediaItem.fromUri(videoUrl).buildUpon().setUri(videoUrl)
            .setCustomCacheKey(downloadRequest?.customCacheKey)
            .setMimeType(downloadRequest?.mimeType).setStreamKeys(downloadRequest?.streamKeys)
        return builder.build()
    }

    private fun createMediaSourceFactory(): MediaSource.Factory {
        // Wraps the shared dataSourceFactory, so every media item loads through the same data
        // source stack.
        return DefaultMediaSourceFactory( /* context= */this)
            .setDataSourceFactory(dataSourceFactory)
    }

    private fun setRenderersFactory(
        playerBuilder: ExoPlayer.Builder,
        preferExtensionDecoders: Boolean
    ) {
        val renderersFactory = VideoUtil.buildRenderersFactory( /* context= */
            this, preferExtensionDecoders
        )
        playerBuilder.setRenderersFactory(renderersFactory)
    }

    private fun releasePlayer() {
        if (player != null) {
            // The position must be read before release, while the player can still report it.
            updateStartPosition()
            player?.release()
            player = null

            binding.playerView.player = null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        LogUtils.d("****VIMEO****", "onSaveInstanceState")

        updateStartPosition()

        outState.putBoolean(KEY_AUTO_PLAY, startAutoPlay)
        outState.putLong(KEY_POSITION, startPosition)

        // This may be null if the view model has not resolved a URL yet; onCreate then falls back
        // to loading by id.
        outState.putString(KEY_VIDEO_URL, videoPlayerViewModel.videoUrl.value)
    }

    private fun updateStartPosition() {
        if (player != null) {
            startAutoPlay = player!!.playWhenReady
            // Negative positions are clamped to 0, so a recorded position is never C.TIME_UNSET.
            // For example, -5 becomes 0.
            startPosition = Math.max(0, player!!.contentPosition)
            videoId?.let {
                videoPlayerViewModel.updatePlayingPosition(it, startPosition)
            }
        }
    }

    private fun clearStartPosition() {
        // Used for a fresh video; initializePlayer treats C.TIME_UNSET as "start at the default
        // position".
        startAutoPlay = true
        startPosition = C.TIME_UNSET
    }

    private fun hideSystemUI() {
        val decorView = window.decorView

        // Let the content draw behind the system bars
        WindowCompat.setDecorFitsSystemWindows(window, false)

        WindowInsetsControllerCompat(window, decorView).apply {
            // Hide the system bars
            hide(WindowInsetsCompat.Type.systemBars())

            // When the screen is swiped, the system bars are temporarily displayed.
            systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }

    }

    private fun showSystemUI() {
        val decorView = window.decorView
        WindowCompat.setDecorFitsSystemWindows(window, true)
        // Show both the status bar and the navigation bar
        WindowInsetsControllerCompat(window, decorView).show(WindowInsetsCompat.Type.systemBars())
    }

    /**
     * Runs only while a player is attached, because releasePlayer detaches the listener with the
     * player; that is why the player!! calls below assume a live player.
     */
    private val playerListener: Player.Listener = object : Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            super.onIsPlayingChanged(isPlaying)

            if (videoId == null) {
                return
            }

            // Pausing saves the position to the view model, sends a pause event with that position
            // and lets the screen sleep. Playing sends a play event and keeps the screen on.
            if (!isPlaying) {
                val position = Math.max(0.0, player!!.contentPosition.toDouble()).toLong()

                videoId?.let {
                    videoPlayerViewModel.updatePlayingPosition(it, position)
                }

                videoPlayerViewModel.episodeWhitPodcast?.let {
                    AnalyticsHelper.sendPauseEpisodeVideoEvent(it, position)
                }

                binding.playerView.keepScreenOn = false
            } else {
                val position = max(0.0, player!!.contentPosition.toDouble()).toLong()

                videoPlayerViewModel.episodeWhitPodcast?.let {
                    AnalyticsHelper.sendPlayEpisodeVideoEvent(it, position)
                }

                binding.playerView.keepScreenOn = true
            }

        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    LogUtils.d("****VIMEO****", "BUFFERING")
                }
                // The loading spinner is removed on the first READY, and the controls are hidden
                // so playback starts unobstructed.
                Player.STATE_READY -> {
                    LogUtils.d("****VIMEO****", "READY")
                    binding.loadingCircle.visibility = View.GONE
                    binding.playerView.hideController()
                }
                Player.STATE_IDLE -> {
                    LogUtils.d("****VIMEO****", "IDLE")
                }
                Player.STATE_ENDED -> {
                }

            }
        }
    }

    companion object {
        private const val KEY_VIDEO_ID = "video_id"
        private const val KEY_VIDEO_URL = "video_url"
        private const val KEY_AUTO_PLAY = "auto_play"
        private const val KEY_POSITION = "position"
        private const val EXTENSION_RENDERER_MODE = "prefer_extension_decoders"
    }
}
