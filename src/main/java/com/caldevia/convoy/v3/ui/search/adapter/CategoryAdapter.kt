/*
 * Shows category items in a RecyclerView as cards, each with its title and a background color
 * taken from a palette by row position, and reports taps to the caller's listener. The caller
 * replaces the whole list through addData, which redraws every row. onBindViewHolder hands each
 * item to its holder. The holder's click handler maps the tapped row's position back into the same
 * categoriesList.
 */
package com.caldevia.convoy.v3.ui.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.caldevia.convoy.R
import com.caldevia.convoy.databinding.ItemCategoryBinding
import com.caldevia.convoy.v3.utils.models.MediaItemData
import com.caldevia.convoy.v3.ui.utils.withAdapterPosition

class CategoryAdapter(
    private val categoryClickListener: (MediaItemData) -> Unit,
) : RecyclerView.Adapter<CategoryAdapter.DataViewHolder>() {

    /**
     * Public and mutable, but assigning it directly does not redraw; addData sets it and also
     * notifies the adapter.
     */
    var categoriesList: List<MediaItemData> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder {
        val binding = ItemCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DataViewHolder(binding)
    }

    override fun getItemCount(): Int = categoriesList.size

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
        val result = categoriesList[position]
        holder.bind(result)
    }

    fun addData(list: List<MediaItemData>){
        categoriesList = list
        // Rebinds every visible row, so colors and titles are all recomputed after each
        // replacement.
        notifyDataSetChanged()
    }

    inner class DataViewHolder(val binding: ItemCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Twenty entries where the second ten repeat the first ten, so the modulo below gives the
         * same color as position % 10; e.g. position 23 gives 23 % 20 = 3, which is
         * category_color_4.
         */
        private val colors = arrayListOf(
            R.color.category_color_1,
            R.color.category_color_2,
            R.color.category_color_3,
            R.color.category_color_4,
            R.color.category_color_5,
            R.color.category_color_6,
            R.color.category_color_7,
            R.color.category_color_8,
            R.color.category_color_9,
            R.color.category_color_10,
            R.color.category_color_1,
            R.color.category_color_2,
            R.color.category_color_3,
            R.color.category_color_4,
            R.color.category_color_5,
            R.color.category_color_6,
            R.color.category_color_7,
            R.color.category_color_8,
            R.color.category_color_9,
            R.color.category_color_10,
        )
        init {
            itemView.setOnClickListener {
                withAdapterPosition { position -> categoryClickListener(categoriesList[position]) }
            }
        }

        /**
         * The color follows the row position rather than the item, so a category moved to another
         * position by addData can change color.
         */
        fun bind(result: MediaItemData) {
            binding.categoryTitleTextView.text = result.title
            val cardView = binding.containerCardView
            // colors repeat for positions past the end of the palette
            cardView.setBackgroundResource(colors[bindingAdapterPosition % colors.size])
        }
    }
}
