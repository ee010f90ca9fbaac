/*
 * Builds a vertical list of home sections in which each CategoryData row becomes a titled strip of
 * small podcast covers, a titled strip of larger covers, or a snapping banner carousel, chosen by
 * its homeViewType. Every row holds a nested RecyclerView whose child adapter is created fresh on
 * each bind from that row's podcast list. Podcast taps from any child adapter go to
 * podcastClickListener, while tapping a regular podcast row reports the category description to
 * categoryClickListener. Data arrives through addData, which swaps the whole list and redraws.
 */
package com.caldevia.convoy.v3.ui.podcast.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.caldevia.convoy.R
import com.caldevia.convoy.databinding.ItemTitleListBinding
import com.caldevia.convoy.v3.ui.live.LinearHorizontalSpacingDecoration
import com.caldevia.convoy.v3.ui.utils.BoundsOffsetDecorationBanner
import com.caldevia.convoy.v3.utils.models.CategoryData
import com.caldevia.convoy.v3.utils.models.HomeViewType
import com.caldevia.convoy.v3.utils.models.MediaItemData
import com.caldevia.convoy.v3.ui.utils.withAdapterPosition

open class CategoriesAdapter(private val categoryClickListener: (String) -> Unit,private val podcastClickListener: (MediaItemData) -> Unit) :
    RecyclerView.Adapter<CategoriesAdapter.DataViewHolder>() {

    /**
     * Public and mutable; assigning it directly skips the refresh that addData performs.
     */
    var categoriesList: List<CategoryData> = mutableListOf()

    inner class DataViewHolder(val binding: ItemTitleListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(result: CategoryData) {
            // All rows share one view type, so a recycled holder may be rebound with a different
            // homeViewType; each branch therefore sets all four visibilities itself. For a list
            // [BANNER, PODCAST], row 0 shows only the banner carousel and row 1 shows the title,
            // the show-all section and a strip of small covers.
            when (result.homeViewType) {
                HomeViewType.PODCAST -> {
                    binding.root.setOnClickListener {
                        // The description is read by position at tap time, so the value passed on
                        // matches the row as it currently stands.
                        withAdapterPosition { position -> categoryClickListener(categoriesList[position].description) }
                    }
                    binding.bannersRecyclerView.visibility = View.GONE
                    binding.itemsRecyclerView.visibility = View.VISIBLE
                    binding.contentTitleTextView.visibility = View.VISIBLE
                    binding.showAllLinearLayout.visibility = View.VISIBLE
                    binding.contentTitleTextView.setText(result.description)
                    val podcastAdapter = PodcastAdapter(result.podcast){
                        podcastClickListener(it)
                    }
                    binding.itemsRecyclerView.layoutManager =
                        LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
                    binding.itemsRecyclerView.adapter = podcastAdapter
                }

                HomeViewType.PODCAST_BIG -> {
                    binding.bannersRecyclerView.visibility = View.GONE
                    binding.itemsRecyclerView.visibility = View.VISIBLE
                    binding.contentTitleTextView.visibility = View.VISIBLE
                    binding.showAllLinearLayout.visibility = View.GONE
                    binding.contentTitleTextView.setText(result.description)
                    val podcastAdapter = PodcastBigAdapter(result.podcast){
                        podcastClickListener(it)
                    }
                    binding.itemsRecyclerView.layoutManager =
                        LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
                    binding.itemsRecyclerView.adapter = podcastAdapter
                }

                HomeViewType.BANNER -> {
                    binding.bannersRecyclerView.visibility = View.VISIBLE
                    binding.itemsRecyclerView.visibility = View.GONE
                    binding.contentTitleTextView.visibility = View.GONE
                    binding.showAllLinearLayout.visibility = View.GONE
                    // Banner taps go to the same podcast callback as the strips.
                    val bannersAdapter = BannersAdapter(result.podcast){
                        podcastClickListener(it)
                    }
                    binding.bannersRecyclerView.layoutManager =
                        LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
                    binding.bannersRecyclerView.adapter = bannersAdapter
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        val binding = ItemTitleListBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // Snapping and spacing are set up here, once per holder, because bind runs on every
        // recycle and adding decorations there would stack them.
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(binding.bannersRecyclerView)
        val itemSpacing = parent.context.resources.getDimensionPixelSize(R.dimen.carousel_banner_spacing)
        binding.bannersRecyclerView.addItemDecoration(LinearHorizontalSpacingDecoration(itemSpacing))
        binding.bannersRecyclerView.addItemDecoration(BoundsOffsetDecorationBanner())

        return DataViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
        holder.bind(categoriesList[position])
    }

    override fun getItemCount(): Int = categoriesList.size

    @SuppressLint("NotifyDataSetChanged")
    fun addData(list: List<CategoryData>) {
        categoriesList = list
        notifyDataSetChanged()
    }

}
