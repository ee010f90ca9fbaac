/*
 * A pager that ignores touch while its swipe flag is false, so pages then change only through
 * code. The flag starts true and is changed through ISwipeable.
 */
package com.caldevia.convoy.v2.tabs.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.caldevia.convoy.v2.tabs.ISwipeable;

/**
 * A ViewPager whose pages change by swiping only while it is swipeable.
 */
public class NonSwipeViewPager extends ViewPager implements ISwipeable {

    private boolean mSwipeable = true;

    public NonSwipeViewPager(Context context) {
        super(context);
    }

    public NonSwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSwipeable(boolean isSwipeable) {
        mSwipeable = isSwipeable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The check comes before the pager sees the event, so child views keep every touch while
        // swiping is off.
        return mSwipeable && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here also keeps the pager from starting a drag on its own area.
        return mSwipeable && super.onTouchEvent(ev);
    }
}
