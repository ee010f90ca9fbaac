package com.caldevia.convoy.v3.ui.utils

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

@BindingAdapter("items")
fun setRecyclerViewItems(recyclerView: RecyclerView, items: List<RecyclerItem>?) {
    // The adapter was not set programmatically so create it here.
    val adapter = recyclerView.adapter as? ConvoyRecyclerViewAdapter
        ?: ConvoyRecyclerViewAdapter().also { recyclerView.adapter = it }
    val copies = mutableListOf<RecyclerItem>()
    items?.forEach {
        copies.add(it.copy())
    }
   // A null list clears the adapter rather than leaving stale items.
   adapter.submitList(copies)

}

/**
 * Runs [action] with the holder's adapter position; a holder that has none (mid-layout or removed)
 * runs nothing.
 */
inline fun RecyclerView.ViewHolder.withAdapterPosition(action: (position: Int) -> Unit) {
    val position = bindingAdapterPosition
    if (position != RecyclerView.NO_POSITION) action(position)
}
