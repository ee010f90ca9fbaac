package com.caldevia.convoy.v3.ui.utils

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.caldevia.convoy.R

/**
 * Picks the list item whose video surface is the most visible on screen.
 */
class VideoPlayerRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private var videoHolderParent: View? = null // view holder parent at the top edge of the screen
    private var frameLayout: MediaFrameLayout? = null // holder at the top edge of the screen
    private var progressBar: ProgressBar? = null // holds the progress bar
    private var thumbnail: ImageView? = null // thumbnail that will be visible before and after playing the video
    /**
     * Filled from the window width; getVisibleVideoSurfaceHeight adds it to a negative top offset.
     */
    private val videoSurfaceDefaultHeight: Int
    private val screenDefaultHeight: Int
    private val appContext: Context
    private var playPosition = -1
    private var isVideoViewAdded = false

    init {
        // Keep the application context so the view does not hold on to an Activity.
        appContext = context.applicationContext

        // Determine device display around
        val display = Point()
        // API 30+ reads bounds from currentWindowMetrics; older versions use the deprecated
        // Display.getSize.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).currentWindowMetrics
            videoSurfaceDefaultHeight = windowMetrics.bounds.width()
            screenDefaultHeight = windowMetrics.bounds.height()
        } else {
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(
                display
            )
            videoSurfaceDefaultHeight = display.x
            screenDefaultHeight = display.y
        }

        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == SCROLL_STATE_IDLE) {
                    // Restore the previous thumbnail before a new item is picked.
                    if (thumbnail != null) { // show the old thumbnail
                        thumbnail?.visibility = VISIBLE
                    }

                    // There's a special case when the end of the list has been reached.
                    // Need to handle that with this bit of logic
                    if (!recyclerView.canScrollVertically(1)) {
                        // At the vertical end of the list the target becomes -1, which clears
                        // the selection.
                        playVideo(true)
                    } else {
                        playVideo(false)
                    }
                }
            }
        })

        addOnChildAttachStateChangeListener(object : OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {}
            override fun onChildViewDetachedFromWindow(view: View) {
                if (videoHolderParent != null && videoHolderParent == view) {

                }
            }
        })
        if (layoutManager != null) {
            playVideo(false)
        }
    }

    /**
     * Main method of the class that selects the video item on the screen
     * @param isEndOfList is using for when the end of the list reached
     */
     fun playVideo(isEndOfList: Boolean) {
        var targetPosition: Int
        if (!isEndOfList) {
            val startPosition = (layoutManager as LinearLayoutManager)!!.findFirstVisibleItemPosition()
            var endPosition = (layoutManager as LinearLayoutManager)!!.findLastVisibleItemPosition()

            // if there is more than 1 list-item on the screen
            if (endPosition - startPosition > 1) {
                // Only the first two visible items compete. Example: first 3, last 6 gives a
                // comparison of 3 and 4.
                endPosition = startPosition + 1
            }

            Log.d("VIDEOURL", "$startPosition || $endPosition < 0")
            // something is wrong; return
            if (startPosition < 0 || endPosition < 0) {
                // Negative positions mean no items are laid out yet.
                return
            }

            // if there is more than 1 list-item on the screen
            if (startPosition != endPosition) {
                val startPositionVideoHeight: Int = getVisibleVideoSurfaceHeight(startPosition)
                val endPositionVideoHeight: Int = getVisibleVideoSurfaceHeight(endPosition)
                // Ties go to endPosition.
                targetPosition =
                    if (startPositionVideoHeight > endPositionVideoHeight) startPosition else endPosition
            } else {
                targetPosition = startPosition
            }
        } else {
            targetPosition = -1
        }
        Log.d("VIDEOURL", "targetPosition == playPosition")
        // this position is already selected so return
        if (targetPosition == playPosition) {
            return
        }

        Log.d("VIDEOURL", "playVideo: target position: $targetPosition")
        // set the position of the list-item that is to be played
        playPosition = targetPosition

        val currentPosition: Int

        // getChildAt indexes attached children, so the adapter position is offset by the first
        // visible position. For the -1 target the index is negative, getChildAt returns null, and
        // the stored views are kept.
        currentPosition =
            targetPosition - (layoutManager as LinearLayoutManager)!!.findFirstVisibleItemPosition()

        val child = getChildAt(currentPosition)
        if (child != null) {
            // Item views must carry their BindingViewHolder as the tag; any other tag makes this
            // cast throw.
            val holder = child.tag as BindingViewHolder<*>
            videoHolderParent = holder.itemView
            val layout = holder.binding.root.findViewById<MediaFrameLayout>(R.id.media_container)
            frameLayout = layout
            // The thumbnail is only captured when the media container exists and is visible.
            if (layout != null && layout.visibility == VISIBLE) {
                thumbnail = holder.binding.root.findViewById(R.id.thumbnail)
            }
        }
    }

    /**
     * Returns the visible region of the video surface on the screen.
     * if some is cut off, it will return less than the @videoSurfaceDefaultHeight
     */
    private fun getVisibleVideoSurfaceHeight(playPosition: Int): Int {
        // Child index relative to the first visible item; an unattached position returns 0.
        val at = playPosition - (layoutManager as LinearLayoutManager)!!.findFirstVisibleItemPosition()
        val child = getChildAt(at) ?: return 0
        val location = IntArray(2)
        child.getLocationInWindow(location)
        // Top cut off: visible part is offset plus surface height, e.g. -200 + 1080 = 880.
        // Otherwise it is what remains below the top, e.g. 2000 - 1500 = 500.
        return if (location[1] < 0) {
            location[1] + videoSurfaceDefaultHeight
        } else {
            screenDefaultHeight - location[1]
        }
    }

}
