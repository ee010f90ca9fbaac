/*
 * Displays a horizontal strip of banner images, one per media item, each loaded with Glide from
 * the item's artwork URI. The list is fixed at construction, and tapping a banner hands the
 * matching MediaItemData to the click callback.
 */
package com.caldevia.convoy.v3.ui.podcast.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.caldevia.convoy.databinding.ItemBannerBinding
import com.caldevia.convoy.v3.utils.models.MediaItemData
import com.caldevia.convoy.v3.ui.utils.withAdapterPosition

class BannersAdapter(
    bannersData: List<MediaItemData>,
    private val itemClickListener: (MediaItemData) -> Unit
) : RecyclerView.Adapter<BannersAdapter.BannersViewHolder>() {

    /**
     * Starts empty and is replaced once in init; being private with no setter, it keeps the
     * constructor's list for the adapter's whole life.
     */
    private var bannersList: List<MediaItemData> = arrayListOf()

    init {
        bannersList = bannersData
    }

    inner class BannersViewHolder(val binding : ItemBannerBinding) : RecyclerView.ViewHolder(binding.root){

        init {
            itemView.setOnClickListener {
                withAdapterPosition { position -> itemClickListener(bannersList[position]) }
            }
        }

       fun bind(result : MediaItemData){
           // Only the artwork is bound; banners show no title text.
           Glide.with(binding.bannerImageView.context).load(result.mediaItem.mediaMetadata.artworkUri).into(binding.bannerImageView)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannersViewHolder
    = BannersViewHolder(ItemBannerBinding.inflate(LayoutInflater.from(parent.context),parent,false))

    override fun onBindViewHolder(holder: BannersViewHolder, position: Int) {
        holder.bind(bannersList[position])
    }

    override fun getItemCount(): Int = bannersList.size

}
