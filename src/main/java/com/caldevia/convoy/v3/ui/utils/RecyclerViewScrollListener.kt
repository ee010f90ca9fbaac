/*
 * A scroll listener that, each time scrolling stops, passes the adapter position of the first
 * completely visible item to the subclass's onItemIsFirstVisibleItem.
 */
package com.caldevia.convoy.v3.ui.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports the first completely visible item each time a scroll comes to rest; -1 when none is.
 */
abstract class RecyclerViewScrollListener : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Any other layout manager, or none, skips the report. GridLayoutManager still
            // reports, because it is a LinearLayoutManager.
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            onItemIsFirstVisibleItem(recyclerView, layoutManager.findFirstCompletelyVisibleItemPosition())
        }
    }

    abstract fun onItemIsFirstVisibleItem(recyclerView: RecyclerView, index: Int)
}
