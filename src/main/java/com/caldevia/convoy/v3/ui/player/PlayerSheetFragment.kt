/*
 * Runs the bottom-sheet player, whose mini player expands into a full player that can also switch
 * to a playlist panel or a description panel. The activity-scoped MainActivityViewModel supplies
 * the playlist and receives every playback command: play, skip, seek, remove and clear. The
 * fragment-scoped PlayerViewModel supplies the current item, position, duration, live flag and
 * play/pause icon. onCreateView inflates the binding and wires the sheet's slide, state and back
 * handling, then onViewCreated observes the LiveData and sets the click handlers. Because of that
 * order, binding is assigned before any observer that reads it is registered.
 */
package com.caldevia.convoy.v3.ui.player

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.caldevia.convoy.R
import com.caldevia.convoy.databinding.FragmentPlayerSheetBinding
import com.caldevia.convoy.v3.ui.home.MainActivityViewModel
import com.caldevia.convoy.v3.ui.player.adapter.PlaylistItemAdapter
import com.caldevia.convoy.v3.ui.utils.lerp
import com.caldevia.convoy.v3.utils.NetworkStatus
import com.caldevia.convoy.v3.utils.NetworkStatusHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import kotlin.math.floor
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@AndroidEntryPoint
class PlayerSheetFragment : Hilt_PlayerSheetFragment() {
    /**
     * Assigned in onCreateView; every observer, click handler and sheet callback below reads it,
     * so none of them may run before inflation.
     */
    private lateinit var binding: FragmentPlayerSheetBinding
    /**
     * Shared with the host activity, so playlist edits and playback commands reach the same
     * instance the activity uses.
     */
    private val mainViewModel: MainActivityViewModel by activityViewModels()
    private val playerViewModel: PlayerViewModel by viewModels()

    /**
     * Records which panel is shown, and both panel toggle buttons compare against it. It starts as
     * FULL_PLAYER without showView being called, so the first visibility comes from the layout
     * itself.
     */
    private var playerActiveView: PlayerActiveView = PlayerActiveView.FULL_PLAYER

    /**
     * Set in onAttach only when the activity implements PlayerSheetListener. Otherwise it stays
     * null and the slide callbacks skip the notification.
     */
    private var listener: PlayerSheetListener? = null

    /**
     * A tap on a row plays that row's media through the main view model, and the delete action
     * removes that row's media from the playlist.
     */
    private val playlistAdapter: PlaylistItemAdapter =
        PlaylistItemAdapter(
            itemClickLister = { mediaItem -> mainViewModel.playMedia(mediaItem.mediaItem, false) },
            deleteItemClickListener = { model -> mainViewModel.removeItemFromPlaylist(mediaItem = model.mediaItem) }
        )

    companion object {
        // Attaches an empty arguments bundle, so the fragment carries no start parameters.
        fun newInstance(): PlayerSheetFragment {
            val args = Bundle()
            val fragment = PlayerSheetFragment()
            fragment.arguments = args
            return fragment
        }

        // Takes a position in milliseconds. For example, 3,725,000 gives 3725 seconds, which
        // prints as "1:02:05", and 65,000 gives "01:05". The hour field appears only when hours is
        // above zero.
        fun timestampToMSS(context: Context, position: Long): String {
            val totalSeconds = floor(position / 1E3).toInt()
            // Any negative position, such as a duration the player does not know yet, shows the
            // localized unknown-duration string instead of a time.
            if (position < 0) {
                return context.getString(R.string.duration_unknown)
            } else {
                val duration = totalSeconds.toDuration(DurationUnit.SECONDS)
                val hours = duration.inWholeHours
                val minutes = duration.inWholeMinutes % 60
                val seconds = duration.inWholeSeconds % 60
                @Suppress("UNUSED_VARIABLE") val nanoseconds = duration.inWholeNanoseconds % 1_000_000_000
                return if (hours > 0) String.format(
                    Locale.getDefault(),
                    "%d:%02d:%02d",
                    hours,
                    minutes,
                    seconds
                ) else String.format(
                    Locale.getDefault(),
                    "%02d:%02d",
                    minutes,
                    seconds
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment


        mainViewModel.playlistMediaItems.observe(viewLifecycleOwner) {
            // Each emitted playlist replaces the adapter's list. This observer touches only the
            // adapter, so it does not depend on binding, which is inflated afterwards.
            playlistAdapter.submitList(it)
        }

        binding = FragmentPlayerSheetBinding.inflate(inflater, container, false)

        val bottomSheetBehavior = BottomSheetBehavior.from(binding.playerSheet)
        // The back callback starts disabled and is switched on only while the sheet is expanded.
        // Back then collapses the sheet, and in any other state it falls through to the normal
        // back handling.
        val callback =
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, false) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }

        // If the sheet already has a finished layout, the callback is attached now. Otherwise
        // attachment waits for the first layout change.
        if (binding.playerSheet.isLaidOut && !binding.playerSheet.isLayoutRequested) {
            bottomSheetBehavior.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    callback.isEnabled = newState == BottomSheetBehavior.STATE_EXPANDED
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    listener?.onSlide(slideOffset)

                    // The mini player and the full player each get an alpha from lerp, computed
                    // from slideOffset with their own offset window: 0 to 0.15 for the mini player
                    // and 0.2 to 0.8 for the full player. The two views therefore cross-fade as
                    // the sheet is dragged.
                    binding.miniPlayerLinearLayout.alpha =
                        lerp(1f, 0f, 0f, 0.15f, slideOffset)
                    binding.includePlayer.alpha =
                        lerp(0f, 1f, 0.2f, 0.8f, slideOffset)
                }
            })
        } else {
            binding.playerSheet.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed on its first call, so the sheet callback is attached exactly once
                    // even though layout changes repeat.
                    v.removeOnLayoutChangeListener(this)
                    bottomSheetBehavior.addBottomSheetCallback(object :
                        BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            callback.isEnabled = newState == BottomSheetBehavior.STATE_EXPANDED
                        }

                        override fun onSlide(bottomSheet: View, slideOffset: Float) {
                            listener?.onSlide(slideOffset)
                            binding.miniPlayerLinearLayout.alpha =
                                lerp(1f, 0f, 0f, 0.15f, slideOffset)
                            binding.includePlayer.alpha =
                                lerp(0f, 1f, 0.2f, 0.8f, slideOffset)

                        }
                    })
                }
            })
        }

        binding.miniPlayerLinearLayout.setOnClickListener {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        binding.playlistRecyclerView.adapter = playlistAdapter
        // Lets data-binding expressions in the layout observe LiveData for as long as the view
        // lives.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no activity the method returns here, leaving no observers, click handlers or
        // network watcher installed.
        val currentContext = this.activity ?: return
        // The same icon resource goes to both the mini and the full play/pause buttons, so the two
        // always match.
        playerViewModel.mediaButtonRes.observe(viewLifecycleOwner) {
            binding.miniPlayPauseButton.setImageResource(it)
            binding.fullPlayPauseButton.setImageResource(it)
        }


        playerViewModel.mediaItem.observe(viewLifecycleOwner) {
            updateUI(mediaItem = it, context = currentContext)
        }

        // Live streams have no meaningful position. The slider is removed and the two time labels
        // are hidden but keep their space, while the live badge is shown.
        playerViewModel.isPlayingLive().observe(viewLifecycleOwner) {
            if (it) {
                binding.liveIndicatorConstraintLayout.visibility = View.VISIBLE
                binding.progressSlider.visibility = View.GONE
                binding.songCurrentProgress.visibility = View.INVISIBLE
                binding.songTotalTime.visibility = View.INVISIBLE
            } else {
                binding.liveIndicatorConstraintLayout.visibility = View.GONE
                binding.progressSlider.visibility = View.VISIBLE
                binding.songCurrentProgress.visibility = View.VISIBLE
                binding.songTotalTime.visibility = View.VISIBLE
            }
        }

        playerViewModel.mediaPosition.observe(viewLifecycleOwner) {
            binding.songCurrentProgress.text = timestampToMSS(currentContext, it)
            // Positions are in milliseconds and are truncated to Int for the slider and the mini
            // indicator. This matches the max set by the duration observer, which uses the same
            // unit.
            binding.progressSlider.progress = it.toInt()
            binding.miniProgressIndicator.progress = it.toInt()
        }

        playerViewModel.mediaDuration.observe(viewLifecycleOwner) {
            // Zero or negative durations are ignored, so the previous label and max stay in place
            // until a real duration arrives.
            if (it > 0) {
                binding.songTotalTime.text = timestampToMSS(currentContext, it)
                binding.progressSlider.max = it.toInt()
                binding.miniProgressIndicator.max = it.toInt()
            }
        }

        binding.fullPlayPauseButton.setOnClickListener {
            // A null current item does nothing. Otherwise the item is passed back to playMedia
            // with false, the same call used to toggle playback.
            val media = playerViewModel.mediaItem.value
            if (media != null) {
                mainViewModel.playMedia(media, false)
            }
        }
        binding.miniPlayPauseButton.setOnClickListener {
            val media = playerViewModel.mediaItem.value
            if (media != null) {
                // Unlike the full-player button, this one checks for the empty placeholder item
                // and shows a toast instead of sending it to the player.
                if (media != MediaItem.EMPTY) {
                    mainViewModel.playMedia(media, false)
                } else {
                    Toast.makeText(context, R.string.empty_player, Toast.LENGTH_LONG).show()
                }
            }
        }

        // Pressing the playlist button while the playlist is showing returns to the full player;
        // otherwise it opens the playlist.
        binding.playListButton.setOnClickListener {
            if (this.playerActiveView == PlayerActiveView.PLAY_LIST) {
                showView(PlayerActiveView.FULL_PLAYER)
            } else {
                showView(PlayerActiveView.PLAY_LIST)
            }
        }

        // Same toggle rule as the playlist button, applied to the description panel.
        binding.descriptionButton.setOnClickListener {
            if (playerActiveView == PlayerActiveView.DESCRIPTION) {
                showView(PlayerActiveView.FULL_PLAYER)
            } else {
                showView(PlayerActiveView.DESCRIPTION)
            }
        }

        binding.forwardButton.setOnClickListener {
            mainViewModel.forwardPlayer()
        }

        binding.backwardButton.setOnClickListener {
            mainViewModel.backwardPlayer()
        }
        binding.miniForwardButton.setOnClickListener {
            mainViewModel.forwardPlayer()
        }

        binding.clearAllCardView.setOnClickListener {
            mainViewModel.clearPlayList()
        }
        binding.progressSlider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags seek the player. The mediaPosition observer also sets progress,
                // and reacting to those updates would send seeks back to the player.
                if (fromUser) {
                    mainViewModel.forwardPlayerTo(to = progress.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Start and stop of a touch are reported so the main view model can tell that a
                // drag is under way.
                mainViewModel.startMovingSeekBar()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // A null seek bar reports position 0.
                mainViewModel.stopMovingSeekBar(seekBar?.progress?.toLong() ?: 0)
            }
        })


        // A new helper is created for each view and observed with the view's lifecycle. The
        // offline banner shows for any status other than Available.
        val networkStatusHelper: NetworkStatusHelper = NetworkStatusHelper(currentContext)
        val lifecycleOwner = viewLifecycleOwner
        networkStatusHelper.observe(lifecycleOwner) {
            val hasNetwork = it == NetworkStatus.Available
            if (hasNetwork) {
                binding.noInternetLayout.visibility = View.INVISIBLE
            } else {
                binding.noInternetLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Hides every panel and resets both toggle buttons to transparent first, then reveals only the
     * chosen panel and highlights its button. Exactly one panel is visible after each call. The
     * playing-cover view is nullable in the binding, so the safe calls skip it when it is absent.
     */
    private fun showView(activeView: PlayerActiveView) {
        playerActiveView = activeView
        binding.playListConstraintLayout.visibility = View.GONE
        binding.fullCoverConstraintLayout.visibility = View.GONE
        binding.descriptionScrollView.visibility = View.GONE
        binding.playingCoverConstraintLayout?.visibility = View.GONE

        binding.playListButton.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.transparent
            )
        )
        binding.descriptionButton.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.transparent
            )
        )

        // Playlist and description both show the small playing-cover strip, and the full player
        // shows the large cover instead.
        when (activeView) {
            PlayerActiveView.FULL_PLAYER -> {
                binding.fullCoverConstraintLayout.visibility = View.VISIBLE
            }

            PlayerActiveView.PLAY_LIST -> {
                binding.playListConstraintLayout.visibility = View.VISIBLE
                binding.playingCoverConstraintLayout?.visibility = View.VISIBLE
                binding.playListButton.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.accent
                    )
                )
            }

            PlayerActiveView.DESCRIPTION -> {
                binding.descriptionScrollView.visibility = View.VISIBLE
                binding.playingCoverConstraintLayout?.visibility = View.VISIBLE
                binding.descriptionButton.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.accent
                    )
                )
            }
        }
    }

    private fun updateUI(mediaItem: MediaItem, context: Context): CustomTarget<Bitmap> {

        // A missing extras bundle gives 0 through the elvis operator. Bundle.getLong also returns
        // 0 for a missing key, so an absent duration or played time reads as 0.
        val episodeDuration =
            mediaItem.mediaMetadata.extras?.getLong("episode_duration")
                ?: 0
        val playedTime =
            mediaItem.mediaMetadata.extras?.getLong("played_time")
                ?: 0

        binding.miniTitleTextView.text = mediaItem.mediaMetadata.title
        binding.fullTitleTextView.text = mediaItem.mediaMetadata.title
        binding.playlistTitleTextView.text = mediaItem.mediaMetadata.title

        binding.miniSubtitleTextView.text = mediaItem.mediaMetadata.artist
        binding.fullSubTitleTextView.text = mediaItem.mediaMetadata.artist
        binding.playlistSubtitleTextView.text = mediaItem.mediaMetadata.artist

        binding.episodeDescriptionTextView.text = mediaItem.mediaMetadata.description

        // The stored played time is applied only when the slider is behind it, so a slider already
        // further along is not pulled back. For example, with progress 0 and played_time 90,000,
        // the slider jumps to 90,000 and the label reads "01:30".
        if (binding.progressSlider.progress < playedTime) {
            val episodeDurationInt = episodeDuration.toInt()
            val playedTimeInt = playedTime.toInt()
            binding.progressSlider.max = episodeDurationInt
            binding.progressSlider.progress = playedTimeInt

            binding.miniProgressIndicator.max = episodeDurationInt
            binding.miniProgressIndicator.progress = playedTimeInt


            binding.songCurrentProgress.text = timestampToMSS(context, playedTime)
            binding.songTotalTime.text = timestampToMSS(context, episodeDuration)
        }

        // The date is shown as day-month-year only when a release day is set; otherwise the label
        // is cleared so the previous item's date does not linger.
        if (mediaItem.mediaMetadata.releaseDay != null) {
            val dateText =
                "${mediaItem.mediaMetadata.releaseDay}-${mediaItem.mediaMetadata.releaseMonth}-${mediaItem.mediaMetadata.releaseYear}"
            binding.publishDateTextView.text = dateText
        } else {
            binding.publishDateTextView.text = ""
        }

        // Loads the artwork as a Bitmap into a custom target, which puts the same image into the
        // mini, full and playlist cover views.
        return Glide
            .with(context)
            .asBitmap()
            .load(mediaItem.mediaMetadata.artworkUri)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    binding.miniCoverImageView.setImageBitmap(resource)
                    binding.fullCoverImageView.setImageBitmap(resource)
                    binding.playlistCoverImageView.setImageBitmap(resource)
                }

                // Nothing is released here, so the cover views keep showing the last bitmap after
                // the request is cleared.
                override fun onLoadCleared(placeholder: Drawable?) {
                    // called when the Bitmap is no longer needed
                }
            })
    }


    /**
     * The activity is cast to the listener interface. On a ClassCastException the error is only
     * logged and listener stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = activity as PlayerSheetListener
        } catch (e: ClassCastException) {
            Log.v("Error", "***ERROR activity not implement PlayerSheetListener******")
        }
    }

    /**
     * Only logs after the default stop handling.
     */
    override fun onStop() {
        super.onStop()
        Log.v("STOP", "STOP MAIN")
    }


    override fun onPause() {
        super.onPause()
    }
}
