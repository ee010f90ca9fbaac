/*
 * Shows one podcast episode's details with a play/pause control. The detail view model is built
 * from the nav arguments' episode and podcast ids. While the view is at least started, it asks
 * that model to load items each time the activity-wide player state reports the subscription as
 * playable. Once the view exists, observers copy the current media item's title, artist,
 * description, release date, season and duration into the binding, load the artwork to fill the
 * cover and tint the header, and mirror the model's button icon and text. Tapping the button
 * passes the current media item to the activity view model to play.
 */
package com.caldevia.convoy.v3.ui.episodeDetail

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.caldevia.convoy.databinding.FragmentEpisodeDetailBinding
import com.caldevia.convoy.v2.utils.LogUtils
import com.caldevia.convoy.v3.ui.home.MainActivityViewModel
import com.caldevia.convoy.v3.ui.utils.BackgroundUtils
import com.caldevia.convoy.v3.ui.utils.UiStates.SubscriptionPlayerUiState
import com.caldevia.convoy.v3.utils.InjectorUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

@AndroidEntryPoint
class EpisodeDetailFragment : Hilt_EpisodeDetailFragment() {

    /**
     * Assigned in onCreateView. Reading it before then throws, because it is lateinit.
     */
    lateinit var binding: FragmentEpisodeDetailBinding
    private var episodeId: String? = null

    // Obtain Safe Args nav arguments
    private val args: EpisodeDetailFragmentArgs by navArgs()

    /**
     * Created lazily on first access, so requireContext and args are only read once the fragment
     * is attached. The factory receives the episode and podcast ids from the nav arguments.
     */
    private val episodeDetailViewModel: EpisodeDetailViewModel by viewModels<EpisodeDetailViewModel> {
        InjectorUtils.provideEpisodeDetailViewModel(
            requireContext(),
            args.episodeId,
            args.podcastsId
        )
    }
    /**
     * Scoped to the host activity, so its player state and playMedia are shared by everything
     * using that activity's view model.
     */
    private val mainActivityViewModel: MainActivityViewModel by activityViewModels()

    // newInstance constructor for creating fragment with arguments
    companion object {
        @JvmStatic
        fun newInstance(episodeId: Int): EpisodeDetailFragment {
            return EpisodeDetailFragment().apply {
                arguments = Bundle().apply {
                    putInt("episode_id", episodeId)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            episodeId = it.getString("episode_id")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // repeatOnLifecycle cancels the collection when the view drops below STARTED and starts it
        // again on return. Each new playable emission seen after a restart therefore calls
        // loadItems again.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainActivityViewModel.canPlayUiState.collect { mediaState ->
                    if (mediaState == SubscriptionPlayerUiState.IsPlayable) {
                        episodeDetailViewModel.loadItems()
                    } else LogUtils.d("***PLAYERSTATE***", "NOT APPLICABLE $mediaState")
                }
            }
        }

        binding = FragmentEpisodeDetailBinding.inflate(inflater, container, false)
        // Lets the layout's binding expressions read the view model. Setting the view lifecycle
        // owner lets them follow its LiveData only while the view exists.
        binding.viewModel = episodeDetailViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Glide below is tied to the activity, so the method returns early when the fragment has
        // none.
        val activity = activity ?: return

        //  MEDIA BUTTON OBSERVERS (play/pause)
        episodeDetailViewModel.mediaButtonIcon.observe(viewLifecycleOwner) { icon ->
            binding.playPauseButton.setIconResource(icon)
        }
        episodeDetailViewModel.mediaButtonText.observe(viewLifecycleOwner) { text ->
            binding.playPauseButton.setText(text)
        }

        // FILL HEADER FROM THE CURRENT MEDIA ITEM
        episodeDetailViewModel.currentMediaItemData.observe(viewLifecycleOwner) { podcastItem ->
            val metadataExtras = podcastItem.mediaMetadata.extras

            // HEADER PODCASTITEM METADATA
            binding.collapsingToolbar.title = podcastItem.mediaMetadata.title
            binding.episodeTitleTextView.text = podcastItem.mediaMetadata.title
            binding.podcastTitleTextView.text = podcastItem.mediaMetadata.artist
            binding.descriptionTextView.text = podcastItem.mediaMetadata.description
            // Day, month and year joined with dashes, for example 5-3-2021. Because these are
            // string templates, an unset field prints as null.
            val releaseDate =
                "${podcastItem.mediaMetadata.releaseDay}-${podcastItem.mediaMetadata.releaseMonth}-${podcastItem.mediaMetadata.releaseYear}"
            binding.releaseDateTextView.text = releaseDate.toString()
            binding.seasonTextView.text = podcastItem.mediaMetadata.albumTitle
            // Duration in milliseconds. Missing extras or a missing key give 0, which is shown as
            // 00 min 00 sec.
            val episodeDUR = metadataExtras?.getLong("episode_duration") ?: 0
            // Only chooses the format. For example, 5,400,000 ms gives 1, so the hour form prints
            // 01 h 30 min 00 sec. By contrast, 2,700,000 ms gives 0, so it prints 45 min 00 sec.
            val hours = (episodeDUR / (1000 * 60 * 60)) % 24
            var episodeDuration = ""
            if (hours > 0) {
                episodeDuration = String.format(
                    "%02d h %02d min %02d sec",
                    TimeUnit.MILLISECONDS.toHours(episodeDUR),
                    TimeUnit.MILLISECONDS.toMinutes(episodeDUR) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(episodeDUR) % TimeUnit.MINUTES.toSeconds(1)
                )
                binding.durationTextView.text = episodeDuration
            } else {
                episodeDuration = String.format(
                    "%02d min %02d sec",
                    TimeUnit.MILLISECONDS.toMinutes(episodeDUR) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(episodeDUR) % TimeUnit.MINUTES.toSeconds(1)
                )
                binding.durationTextView.text = episodeDuration
            }

            // Load artworkUri from glide and set gradient background to header + image cover
            Glide.with(activity)
                .asBitmap()
                .load(podcastItem.mediaMetadata.artworkUri)
                .into(object : CustomTarget<Bitmap>() {
                    // Receives the decoded artwork bitmap, which fills the cover and drives the
                    // header gradient.
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        binding.coverImageView.setImageBitmap(resource)
                        BackgroundUtils.setBackgroundGradient(
                            resource,
                            binding.headerConstraintLayout
                        )
                    }

                    // Left empty, so the cover view is not changed when Glide clears this request.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }

        // Reads the latest media item held by the view model. A tap before any item has loaded
        // does nothing; otherwise the item goes to playMedia with the flag false.
        binding.playPauseButton.setOnClickListener {
            val mediaItem = episodeDetailViewModel.currentMediaItemData.value
            if (mediaItem != null) {
                mainActivityViewModel.playMedia(mediaItem, false)
            }
        }


    }
}
