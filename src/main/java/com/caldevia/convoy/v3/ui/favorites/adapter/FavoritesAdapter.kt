/*
 * Shows favorite podcasts as a grid of cover images. addData swaps in a new list and redraws every
 * row, and each holder loads its item's artwork with Glide. A tap passes the item at the tapped
 * position to the click callback.
 */
package com.caldevia.convoy.v3.ui.favorites.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.caldevia.convoy.databinding.ItemFavoritePodcastGridBinding
import com.caldevia.convoy.v3.utils.models.MediaItemData
import com.caldevia.convoy.v3.ui.utils.withAdapterPosition

class FavoritesAdapter(private val podcastClickListener: ((podcast: MediaItemData) -> Unit)) : RecyclerView.Adapter<FavoritesAdapter.DataViewHolder>() {
    /**
     * Read by getItemCount, onBindViewHolder and the click handler. addData replaces the reference
     * and does not change the list's contents.
     */
    var podcastList: List<MediaItemData> = arrayListOf()

    inner class DataViewHolder(val binding: ItemFavoritePodcastGridBinding) : RecyclerView.ViewHolder(binding.root){
        init {
            itemView.setOnClickListener {
                // The position is looked up in podcastList when the row is tapped, so the callback
                // gets whatever item sits in that row at that moment.
                withAdapterPosition { position -> podcastClickListener(podcastList[position]) }
            }
        }

        fun bind(result: MediaItemData) {
            // Binding sets only the cover image and sets no text.
            Glide.with(binding.coverImageView.context).load(result.mediaItem.mediaMetadata.artworkUri)
                .into(binding.coverImageView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        val binding =
            ItemFavoritePodcastGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DataViewHolder(binding)
    }

    override fun getItemCount(): Int {
       return podcastList.size
    }

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
        holder.bind(podcastList[position])
    }

    fun addData(list: List<MediaItemData>) {
        podcastList = list
        // There is no diffing here, so every visible row is rebound after a swap.
        notifyDataSetChanged()
    }
}
