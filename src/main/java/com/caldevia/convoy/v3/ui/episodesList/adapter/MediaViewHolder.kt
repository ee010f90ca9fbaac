/*
 * Holds the views of one episode row and wires six click listeners once, in its constructor. Each
 * listener forwards the item the adapter most recently assigned to item. A click that arrives
 * before any item is assigned does nothing.
 */
package com.caldevia.convoy.v3.ui.episodesList.adapter

import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldevia.convoy.databinding.ItemMediaEpisodeBinding
import com.caldevia.convoy.v3.utils.models.MediaItemData
import com.google.android.material.button.MaterialButton

class MediaViewHolder(
    binding: ItemMediaEpisodeBinding,
    playPauseClickedListener: (MediaItemData) -> Unit,
    itemClickListener: (MediaItemData) -> Unit,
    playListClickListener: (MediaItemData) -> Unit,
    downloadClickListener: (MediaItemData) -> Unit,
    optionMenuClickListener: (MediaItemData) -> Unit,
    videoClickedListener: (MediaItemData) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Reassigned by the adapter on every bind, full or payload-only, so clicks always report the
     * row's current item.
     */
    var item: MediaItemData? = null

    val titleTextView: TextView = binding.episodeTitleTextView
    val dateTextView: TextView = binding.episodeReleaseDateTextView
    val canPlayTextView: TextView = binding.episodeCanPlayTextView
    val descriptionTextView: TextView = binding.episodeDescriptionTextView
    val playPauseButton: MaterialButton = binding.episodePlayPauseButton
    val playListButton: ImageButton = binding.playListButton
    val downloadButton: ImageButton = binding.downloadButton
    val remainingTime: TextView = binding.remainingTimeTextView
    val leftTextView: TextView = binding.leftTextView
    /**
     * Kept private and read through isPlayed(), below.
     */
    private val isPlayed: LinearLayout = binding.isPlayedLinearLayour
    val playVideoButton: MaterialButton = binding.episodePlayVideoButton

    init {
        binding.episodePlayPauseButton.setOnClickListener {
            item?.let { playPauseClickedListener(it) }
        }

        // A tap on the row's root view is reported as an item click, separately from the button
        // taps.
        binding.rootView.setOnClickListener {
            item?.let { itemClickListener(it) }
        }

        binding.playListButton.setOnClickListener {
            item?.let { playListClickListener(it) }
        }

        binding.downloadButton.setOnClickListener {
            item?.let { downloadClickListener(it) }
        }

        // The share button reports to the option-menu callback.
        binding.shareButton.setOnClickListener {
            item?.let { optionMenuClickListener(it) }
        }

        binding.episodePlayVideoButton.setOnClickListener {
            item?.let { videoClickedListener(it) }
        }
    }

    /**
     * Returns the played-marker layout so the adapter can change its visibility.
     */
    fun isPlayed(): LinearLayout {
        return isPlayed
    }

}
