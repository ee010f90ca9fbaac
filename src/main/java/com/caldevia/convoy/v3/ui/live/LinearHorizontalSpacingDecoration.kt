/*
 * Gives each item half of innerSpacing on each inner side, so two neighbours together sit
 * innerSpacing apart.
 */
package com.caldevia.convoy.v3.ui.live

import android.graphics.Rect
import android.view.View
import androidx.annotation.Px
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts [innerSpacing] pixels between neighbouring items of a horizontal list, none outside.
 */
class LinearHorizontalSpacingDecoration(@Px private val innerSpacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)
        // Integer division: innerSpacing 15 gives 7 per side, so the gaps are 14 pixels.
        outRect.left = if (itemPosition == 0) 0 else innerSpacing / 2
        outRect.right = if (itemPosition == state.itemCount - 1) 0 else innerSpacing / 2
    }
}
