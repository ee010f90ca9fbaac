/*
 * Holds one playlist row's views and the item bound to it. Click handlers are set once, at
 * creation. They read item at click time, so a recycled holder only needs item reassigned by the
 * adapter.
 */
package com.caldevia.convoy.v3.ui.player.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.caldevia.convoy.databinding.ItemEpisodePlayListBinding
import com.caldevia.convoy.v3.utils.models.MediaItemData

class PlaylistMediaViewHolder(
    binding: ItemEpisodePlayListBinding,
    itemClickLister: (MediaItemData) -> Unit,
    deleteItemClickListener: (MediaItemData) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Stays null until the first bind, and clicks are ignored until then.
     */
    var item: MediaItemData? = null

    val titleTextView: TextView = binding.titleTextView
    val podcastTitleTextView: TextView = binding.podcastTitleTextView
    val coverImageView: ImageView = binding.coverImageView

    init {
        binding.rootView.setOnClickListener {
            item?.let(itemClickLister)
        }

        binding.deleteItemButton.setOnClickListener {
            item?.let(deleteItemClickListener)
        }
    }
}
