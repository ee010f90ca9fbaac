package com.caldevia.convoy.v3.ui.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.caldevia.convoy.R

class ConvoyRecyclerViewAdapter :
    ListAdapter<RecyclerItem, BindingViewHolder>(DiffCallback()) {
    var needCheckItems: Boolean = true

    /**
     * When newItem.needCheck is false, both checks return true, so DiffUtil neither moves nor
     * rebinds that row.
     */
    class DiffCallback : DiffUtil.ItemCallback<RecyclerItem>() {
        override fun areItemsTheSame(
            oldItem: RecyclerItem,
            newItem: RecyclerItem,
        ): Boolean {
            // Items that need no check and did not change size are treated as the same
            if (newItem.needCheck || newItem.sizeChange) {
                val oldData = oldItem.data
                val newData = newItem.data
                return if (oldData is RecyclerItemComparator && newData is RecyclerItemComparator) {
                    oldData.isSameItem(newData)
                } else {
                    oldItem.id == newItem.id
                }
            }

            // sizeChange only affects identity; content is compared only when needCheck is set.
            return true
        }

        override fun areContentsTheSame(
            oldItem: RecyclerItem,
            newItem: RecyclerItem,
        ): Boolean {
            if (newItem.needCheck) {
                val oldData = oldItem.data
                val newData = newItem.data
                return if (oldData is RecyclerItemComparator && newData is RecyclerItemComparator) {
                    oldData.isSameContent(newData)
                } else {
                    oldItem.id == newItem.id
                }
            }

            return true
        }
    }

    /**
     * The view type is the layout id itself, so onCreateViewHolder inflates viewType directly.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).layoutId

    fun getRealItemId(position: Int): String = getItem(position).id

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BindingViewHolder =
        BindingViewHolder(
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                viewType,
                parent,
                false,
            ),
        )

    override fun onBindViewHolder(
        holder: BindingViewHolder,
        position: Int,
    ) {
        // Lets code holding only the root view get back to its holder.
        holder.binding.root.tag = holder
        getItem(position).bind(holder.binding)
        // Binding runs now, not on the next frame, so the row is filled before RecyclerView
        // measures it.
        if (holder.binding.hasPendingBindings()) {
            holder.binding.executePendingBindings()
        }
    }

    override fun onViewRecycled(holder: BindingViewHolder) {
        // Null when the row layout has no media container.
        val mediaFrameLayout =
            holder.binding.root.findViewById<MediaFrameLayout>(R.id.media_container)
        // Players are released only for a visible container, keyed by its video URL.
        if (mediaFrameLayout?.isVisible == true) {
            PlayerViewAdapter.releaseRecycledPlayers(mediaFrameLayout.videoUrl)
        }
        super.onViewRecycled(holder)
    }
}
