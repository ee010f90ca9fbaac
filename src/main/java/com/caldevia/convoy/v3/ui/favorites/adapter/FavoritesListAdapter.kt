/*
 * Lists favorite episodes with play/pause, download and playlist buttons on each row, and diffs
 * items through MediaItemData.diffCallback. onCreateViewHolder hands all four callbacks to
 * FavoritesListViewHolder, which fires them with the holder's current item. The payload-aware bind
 * always sets that item. It then either refreshes only the three button icons or rebinds the whole
 * row.
 */
package com.caldevia.convoy.v3.ui.favorites.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.bumptech.glide.Glide
import com.caldevia.convoy.databinding.ItemFavoriteEpisodeBinding
import com.caldevia.convoy.v3.utils.models.MediaItemData

class FavoritesListAdapter(
    private val itemClickListener: ((MediaItemData) -> Unit),
    private val playPauseClickedListener: ((MediaItemData) -> Unit),
    private val downloadClickedListener: ((MediaItemData) -> Unit),
    private val playlistClickedListener: ((MediaItemData) -> Unit),
) : ListAdapter<MediaItemData, FavoritesListViewHolder>(MediaItemData.diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoritesListViewHolder {
        val binding =
            ItemFavoriteEpisodeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FavoritesListViewHolder(binding, itemClickListener, playPauseClickedListener, downloadClickedListener, playlistClickedListener)
    }

    override fun onBindViewHolder(holder: FavoritesListViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = getItem(position)
        // Set on full binds and icon-only updates alike; the click handlers pass on this reference.
        holder.item = item

        var needsFullBind = payloads.isEmpty()

        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                if (payload == MediaItemData.PLAYBACK_RES_CHANGED) {
                    // A null resource leaves that button's current icon unchanged.
                    item.playbackRes?.let { holder.playPauseButton.setImageResource(it) }
                    item.downloadRes?.let { holder.downloadButton.setImageResource(it) }
                    item.playListRes?.let { holder.playlistButton.setImageResource(it) }
                } else {
                    // Any payload other than PLAYBACK_RES_CHANGED forces a full bind.
                    needsFullBind = true
                }
            }
        }

        if (needsFullBind) {
            holder.titleTextView.text = item.title
            holder.descriptionTextView.text = item.mediaItem.mediaMetadata.description

            Glide.with(holder.coverImageView.context).load(item.mediaItem.mediaMetadata.artworkUri)
                .into(holder.coverImageView)

            item.playbackRes?.let { holder.playPauseButton.setImageResource(it) }
            item.downloadRes?.let { holder.downloadButton.setImageResource(it) }
            item.playListRes?.let { holder.playlistButton.setImageResource(it) }

        }
    }

    /**
     * The plain bind goes through the payload version with an empty list, so it always takes the
     * full-bind path.
     */
    override fun onBindViewHolder(holder: FavoritesListViewHolder, position: Int) {
        onBindViewHolder(holder, position, arrayListOf())
    }
}
