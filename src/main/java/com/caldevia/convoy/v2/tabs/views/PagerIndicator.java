/*
 * Draws a row of white dots for a pager, the current one opaque and the rest half transparent.
 * setIndicator and setDotSize change the state and request a new layout; onMeasure sizes the view
 * to fit exactly mMax dots with their gaps, and onDraw paints each dot in its slot.
 */
package com.caldevia.convoy.v2.tabs.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

public class PagerIndicator extends View {
    private final Paint mPaint = new Paint();

    private static final int DOT_SIZE_DP = 5;
    private static final int DOT_SPACE_DP = 7;

    private int mCurrent;
    /**
     * One dot until setIndicator is called.
     */
    private int mMax = 1;
    private int mDotSize;
    private int mSpaceWidth;

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPaint.setColor(0xFFffffff);

        DisplayMetrics dm = getResources().getDisplayMetrics();

        mDotSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DOT_SIZE_DP, dm);
        mSpaceWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DOT_SPACE_DP, dm);
    }

    public void setIndicator(int current, int max) {
        mCurrent = current;
        mMax = max;
        requestLayout();
    }

    /**
     * Both arguments are dp values converted to pixels here.
     */
    public void setDotSize(int dotSize, int spaceWidth) {
        DisplayMetrics dm = getResources().getDisplayMetrics();

        mDotSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dotSize, dm);
        mSpaceWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spaceWidth, dm);
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the dots plus the gaps between them, ignoring the parent's specs: 3 dots of 15
        // px with 21 px gaps give 3 * 36 - 21 = 87 px.
        setMeasuredDimension((mMax * (mDotSize + mSpaceWidth) - mSpaceWidth), mDotSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < mMax; i++) {
            int l = i * (mDotSize + mSpaceWidth);
            // Alpha 0x80 is about half opacity for every dot but the current one.
            mPaint.setAlpha(i == mCurrent ? 0xff : 0x80);
            // Each circle is centred in its slot and vertically in the view, with a radius of half
            // the dot size.
            canvas.drawCircle(l + mDotSize / 2, getHeight() / 2, mDotSize / 2, mPaint);
        }
    }
}
