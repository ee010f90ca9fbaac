/*
 * Shows playlist entries as rows with a title, subtitle and artwork, using the list diffing that
 * ListAdapter provides. Each holder gets the item-click and delete-click callbacks once, when it
 * is created. On each bind the holder's item is always updated. Text and artwork are redrawn only
 * when the payloads are not all PLAYBACK_RES_CHANGED.
 */
package com.caldevia.convoy.v3.ui.player.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.bumptech.glide.Glide
import com.caldevia.convoy.databinding.ItemEpisodePlayListBinding
import com.caldevia.convoy.v3.utils.models.MediaItemData

class PlaylistItemAdapter(
    private val itemClickLister: (MediaItemData) -> Unit,
    private val deleteItemClickListener: (MediaItemData) -> Unit,
) : ListAdapter<MediaItemData, PlaylistMediaViewHolder>(MediaItemData.diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistMediaViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ItemEpisodePlayListBinding.inflate(layoutInflater, parent, false)
        return PlaylistMediaViewHolder(binding, itemClickLister, deleteItemClickListener)
    }

    override fun onBindViewHolder(
        holder: PlaylistMediaViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val item = getItem(position)
        // A full bind is needed when there are no payloads, or when any payload is something other
        // than the Int PLAYBACK_RES_CHANGED. For example, [PLAYBACK_RES_CHANGED] skips the redraw,
        // but [PLAYBACK_RES_CHANGED, "x"] forces it.
        var needsFullBind = payloads.isEmpty()

        if (!payloads.isEmpty()) {
            for (pay in payloads) {
                // The safe cast gives null for a non-Int payload, and null never equals the
                // constant, so such a payload forces a full bind.
                if (pay as? Int != MediaItemData.PLAYBACK_RES_CHANGED) {
                    needsFullBind = true
                }
            }
        }

        // This is set even on a partial bind, so the holder's clicks act on the current item.
        holder.item = item

        if (needsFullBind) {
            holder.titleTextView.text = item.title
            holder.podcastTitleTextView.text = item.subtitle

            Glide
                .with(holder.coverImageView.context)
                .load(item.mediaItem.mediaMetadata.artworkUri)
                .into(holder.coverImageView)
        }
    }

    /**
     * Passing an empty payload list always leads to a full bind.
     */
    override fun onBindViewHolder(holder: PlaylistMediaViewHolder, position: Int) {
        onBindViewHolder(holder, position, mutableListOf())
    }
}
