package com.caldevia.convoy.v3.ui.live

import android.content.res.Resources
import android.view.View
import android.widget.HorizontalScrollView

import com.caldevia.convoy.common.utils.LogUtils

fun <T : View> HorizontalScrollView.scrollToPosition(tag: String) {

    val view =  findViewWithTag<T>(tag) ?: return
    LogUtils.d("*** LIVE CHIPS ****", " SCROLL TO: ${view.right} - ${Resources.getSystem().displayMetrics.widthPixels} - ${view.width}")

    // This compares against the full screen width, not this view's width. The scroll is posted so
    // it runs after pending layout.
    if (view.left + view.width > Resources.getSystem().displayMetrics.widthPixels) {
        post {
            this.fullScroll(HorizontalScrollView.FOCUS_RIGHT)
        }
    } else if (view.left < Resources.getSystem().displayMetrics.widthPixels / 2) {
        post {
            this.fullScroll(HorizontalScrollView.FOCUS_LEFT)
        }
    }
}

/** The first branch of [scrollToPosition]: the chip runs past the right edge. */
fun scrollToPosition1(view: HorizontalScrollView) = Runnable {
    view.fullScroll(HorizontalScrollView.FOCUS_RIGHT)
}

/** The second branch of [scrollToPosition]: the chip sits in the left half. */
fun scrollToPosition2(view: HorizontalScrollView) = Runnable {
    view.fullScroll(HorizontalScrollView.FOCUS_LEFT)
}
