package com.caldevia.convoy.v2.tabs.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.caldevia.convoy.R;

/**
 * Draws a fixed-width bar centred in the slot of the selected tab. Each slot is an equal share of
 * the view width.
 */
public class TabBarIndicator extends View {

    /**
     * Width of the TabBarIndicator
     */
    private static final int INDICATOR_WIDTH_DP = 30;

    /**
     * The width of the TabBarIndicator in px
     */
    private final int mIndicatorWidth;

    /**
     * The Paint instance to draw the TabBarIndicator
     */
    private final Paint mPaint = new Paint();

    /**
     * The currently index of the selected tab.
     */
    private int mIndex;

    /**
     * The number of available tabs.
     */
    private int mTabCount;

    public TabBarIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(ContextCompat.getColor(context, R.color.colorHighlight));
        // Converted to pixels once, at construction. The cast truncates, so density 2.75 gives 82
        // px rather than 82.5.
        mIndicatorWidth = (int)(context.getResources().getDisplayMetrics().density * INDICATOR_WIDTH_DP);
    }

    /**
     * Sets the index of the currently selected tab.
     */
    void setSelectedTabIndex(int index, int tabCount) {
        // No range check here. onDraw draws nothing when the count is 0 or the index is outside
        // 0..count-1.
        mIndex = index;
        mTabCount = tabCount;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The count check also keeps the division below from dividing by zero.
        if (mTabCount > 0 && mIndex >= 0 && mIndex < mTabCount) {
            int slice = canvas.getWidth() / mTabCount;
            int indexStartX = slice * mIndex;
            // Example: width 1080, 4 tabs, 60 px bar, index 1 gives slice 270 and startX 270 + 105
            // = 375, so the bar spans 375..435. Pixels left over from the division stay at the
            // right edge.
            int startX = indexStartX + (slice - mIndicatorWidth) / 2;
            canvas.drawRect(startX, 0,
                    startX + mIndicatorWidth, canvas.getHeight(), mPaint);
        }
    }
}
