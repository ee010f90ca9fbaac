/*
 * Feeds a grid of podcasts whose contents arrive later through addData. Each cell shows the item's
 * own title and its artwork loaded with Glide, and a tap sends the matching MediaItemData to
 * podcastClickListener.
 */
package com.caldevia.convoy.v3.ui.podcast.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.caldevia.convoy.databinding.ItemPodcastGridBinding
import com.caldevia.convoy.v3.utils.models.MediaItemData
import com.caldevia.convoy.v3.ui.utils.withAdapterPosition

class PodcastGridAdapter(private val podcastClickListener: (MediaItemData) -> Unit) :
    RecyclerView.Adapter<PodcastGridAdapter.DataViewHolder>() {

    /**
     * Public var; setting it directly does not notify the adapter, unlike addData.
     */
    var podcastList: List<MediaItemData> = mutableListOf()

    inner class DataViewHolder(val binding: ItemPodcastGridBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            itemView.setOnClickListener {
                // Looked up by position when tapped, so after addData swaps the list the callback
                // gets the entry now in that slot.
                withAdapterPosition { position -> podcastClickListener(podcastList[position]) }
            }
        }

        fun bind(result: MediaItemData) {
            // Uses MediaItemData.title, not the metadata title read by the other podcast adapters.
            binding.titleTextView.text = result.title
            Glide.with(binding.coverImageView.context).load(result.mediaItem.mediaMetadata.artworkUri)
                .into(binding.coverImageView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        val binding =
            ItemPodcastGridBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DataViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
        holder.bind(podcastList[position])
    }

    override fun getItemCount(): Int = podcastList.size

    @SuppressLint("NotifyDataSetChanged")
    fun addData(list: List<MediaItemData>) {
        this.podcastList = list
        notifyDataSetChanged()
    }
}
