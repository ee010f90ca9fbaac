/*
 * Holds the views of one favorite-episode row and wires the row and its three buttons to
 * callbacks. The adapter sets item on each bind. Each listener reads item when clicked and does
 * nothing while it is still null.
 */
package com.caldevia.convoy.v3.ui.favorites.adapter

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.caldevia.convoy.databinding.ItemFavoriteEpisodeBinding
import com.caldevia.convoy.v3.utils.models.MediaItemData

class FavoritesListViewHolder(
    binding: ItemFavoriteEpisodeBinding,
    itemClickListener: ((MediaItemData) -> Unit),
    playPauseClickedListener: ((MediaItemData) -> Unit),
    private val downloadClickedListener: ((MediaItemData) -> Unit),
    playlistClickedListener: ((MediaItemData) -> Unit)
    ) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Listeners are attached once per holder and stay in place as the holder is recycled. They
     * therefore read the item field at click time rather than capturing a fixed item.
     */
    init {
        binding.playPauseButton.setOnClickListener {
            item?.let { item -> playPauseClickedListener(item) }
        }
        // A click on the row's root view goes to itemClickListener. The three buttons have their
        // own listeners.
        binding.rootView.setOnClickListener {
            item?.let { item -> itemClickListener(item) }
        }
        binding.downloadButton.setOnClickListener {
            item?.let { item -> downloadClickedListener(item) }
        }
        binding.playlistButton.setOnClickListener {
            item?.let { item -> playlistClickedListener(item) }
        }
    }

    /**
     * These views are exposed so the adapter can set text, artwork and icons directly.
     */
    val titleTextView: TextView = binding.titleTextView
    val descriptionTextView: TextView = binding.descriptionTextView
    val coverImageView: ImageView = binding.coverImageView
    val playPauseButton: ImageButton = binding.playPauseButton
    val downloadButton: ImageButton = binding.downloadButton
    val playlistButton: ImageButton = binding.playlistButton

    /**
     * Null until the first bind. It is replaced on every bind, including icon-only payload
     * updates.
     */
    var item: MediaItemData? = null
}
