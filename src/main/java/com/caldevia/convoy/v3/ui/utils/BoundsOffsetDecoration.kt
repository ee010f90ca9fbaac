package com.caldevia.convoy.v3.ui.utils

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.caldevia.convoy.R

/**
 * Uses the system display density, not a Context's, and truncates; 10 px at density 3 gives 3.
 */
fun Int.toDp() = (this / Resources.getSystem().displayMetrics.density).toInt()

fun Int.toPx() = (this * Resources.getSystem().displayMetrics.density).toInt()

/**
 * Pads the first and last items of a horizontal list so that each of them can scroll to the
 * centre of the list.
 */
class BoundsOffsetDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)
        val offset = (parent.width - view.layoutParams.width) / 2
        if (itemPosition == 0) {
            outRect.left = offset
        } else if (itemPosition == state.itemCount - 1) {
            outRect.right = offset
        }
    }
}

/**
 * The banner carousel's form: banners fill the list but for the spacing, so the first and last
 * banners get that spacing on their outer side.
 */
class BoundsOffsetDecorationBanner : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)
        val offset = parent.resources.getDimensionPixelSize(R.dimen.carousel_banner_spacing)
        if (itemPosition == 0) {
            outRect.left = offset
        }
        if (itemPosition == state.itemCount - 1) {
            outRect.right = offset
        }
    }
}
