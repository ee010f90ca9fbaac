/*
 * Shows a horizontal row of podcasts, each with a title and a cover image loaded by Glide from the
 * item's artwork URI. The list is fixed at construction, and tapping a cover passes the matching
 * MediaItemData to the click callback.
 */
package com.caldevia.convoy.v3.ui.podcast.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.caldevia.convoy.databinding.ItemPodcast100Binding
import com.caldevia.convoy.v3.utils.models.MediaItemData
import com.caldevia.convoy.v3.ui.utils.withAdapterPosition

class PodcastAdapter(
    podcastData: List<MediaItemData>,
    private val itemClickListener: (MediaItemData) -> Unit
) : RecyclerView.Adapter<PodcastAdapter.DataViewHolder>() {

    private var podcastList: List<MediaItemData> = arrayListOf()

    init {
        podcastList = podcastData
    }

    inner class DataViewHolder(val binding: ItemPodcast100Binding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // Attached once when the holder is created; the tapped item is looked up by position
            // when tapped rather than captured in bind.
            itemView.setOnClickListener {
                withAdapterPosition { position -> itemClickListener(podcastList[position]) }
            }
        }

        fun bind(result: MediaItemData) {
            binding.podcastTitleTextView.text = result.mediaItem.mediaMetadata.title
            // Glide ties the request to the view's context and replaces any earlier request for
            // this view.
            Glide.with(binding.coverImageView.context)
                .load(result.mediaItem.mediaMetadata.artworkUri)
                .into(binding.coverImageView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder =
        DataViewHolder(
            ItemPodcast100Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
        holder.bind(podcastList[position])
    }

    override fun getItemCount(): Int = podcastList.size
}
