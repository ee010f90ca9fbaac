/*
 * Shows podcast search results as rows with a title and cover art, loading the image with Glide
 * from the artwork URI in the item's media metadata. addData swaps in a whole new list and redraws
 * every row. A tap sends both the item and its row position to the listener.
 */
package com.caldevia.convoy.v3.ui.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.caldevia.convoy.databinding.ItemSearchPodcastBinding
import com.caldevia.convoy.v3.utils.models.MediaItemData
import com.caldevia.convoy.v3.ui.utils.withAdapterPosition

class FilteredPodcastAdapter(
    private val podcastClickListener: (MediaItemData, Int) -> Unit,
) : RecyclerView.Adapter<FilteredPodcastAdapter.DataViewHolder>() {

    var podcastList: List<MediaItemData> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        val binding = ItemSearchPodcastBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DataViewHolder(binding)
    }

    override fun getItemCount(): Int = podcastList.size

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
        val result = podcastList[position]
        holder.bind(result)
    }

    fun addData(list: List<MediaItemData>){
        podcastList = list
        notifyDataSetChanged()
    }

    inner class DataViewHolder(val binding: ItemSearchPodcastBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                // The position passed to the listener also indexes podcastList, so it refers to
                // the list in place at tap time.
                withAdapterPosition { position -> podcastClickListener(podcastList[position], position) }
            }
        }

        fun bind(result: MediaItemData) {
            binding.titleTextView.text = result.title
            // Loading into the same ImageView on rebind replaces that view's earlier Glide
            // request, so a recycled row takes the new cover and not the previous row's.
            Glide.with(binding.coverImageView.context)
                .load(result.mediaItem.mediaMetadata.artworkUri)
                .into(binding.coverImageView)
        }
    }
}
