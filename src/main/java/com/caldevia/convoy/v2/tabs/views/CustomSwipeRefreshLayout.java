/*
 * Stops pull-to-refresh from grabbing horizontal swipes: onInterceptTouchEvent records the X of
 * each ACTION_DOWN and, on later moves, declines to intercept once sideways travel passes the
 * system touch slop, leaving the gesture to children; every other case defers to
 * SwipeRefreshLayout.
 */
package com.caldevia.convoy.v2.tabs.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout with better handling of horizontal swipes.
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {
    private int mTouchSlop;
    private float mPrevX;

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density-scaled distance a finger may wander before the motion counts as a drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPrevX = MotionEvent.obtain(event).getX();
                break;

            case MotionEvent.ACTION_MOVE:
                float eventX = event.getX();
                float xDiff = Math.abs(eventX - mPrevX);

                // Example: down at x=100, move to x=130 with a slop of 16 gives 30 > 16, so the
                // child keeps the gesture.
                if (xDiff > mTouchSlop) {
                    return false;
                }
        }

        return super.onInterceptTouchEvent(event);
    }
}
