/*
 * Lays out podcast items in a grid of fixed-size cells that wraps by the available width. setData
 * inflates one podcast_grid_item per podcast and routes its click to the listener. onMeasure sizes
 * every child to 103 dp square, works out how many columns fit and spreads the leftover width as
 * gaps; onLayout then places the children row by row using those results, so it relies on
 * onMeasure running first.
 */
package com.caldevia.convoy.v2.tabs.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.caldevia.convoy.R;
import com.caldevia.convoy.v2.backend.PodcastOld;

import java.util.ArrayList;

public class PodcastGridView extends FrameLayout {
    private final LayoutInflater mInflater;

    /**
     * Set in onMeasure together with mHorizontalSpacing and read by onLayout.
     */
    private int mCols;

    private final int mViewWidth;
    private final int mViewHeight;
    private final int mVerticalSpacing;
    private int mHorizontalSpacing;

    private OnPodcastClickListener mOnPodcastClickListener;

    private static final int VERTICAL_SPACING_DP = 10;
    private static final int VIEW_WIDTH_DP = 103;
    private static final int VIEW_HEIGHT_DP = 103;

    public PodcastGridView(Context context, AttributeSet attrs) {

        super(context, attrs);
        mInflater = LayoutInflater.from(context);

        DisplayMetrics dm = getResources().getDisplayMetrics();

        mVerticalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, VERTICAL_SPACING_DP, dm);

        mViewWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, VIEW_WIDTH_DP, dm);
        mViewHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, VIEW_HEIGHT_DP, dm);
    }

    public void setOnPodcastClickListener(OnPodcastClickListener onPodcastClickListener) {
        mOnPodcastClickListener = onPodcastClickListener;
    }

    public void setData(ArrayList<PodcastOld> podcasts) {
        // Existing children are removed, so each call replaces the grid rather than appending to
        // it.
        removeAllViews();
        for (final PodcastOld podcastOld : podcasts) {
            View view = mInflater.inflate(R.layout.podcast_grid_item, this, false);
            bindGridItemView(view, podcastOld);
            addView(view);
        }
    }


    /**
     * The listener field is read on each click, which hands back the tapped view and its podcast.
     */
    private void bindGridItemView(View view, final PodcastOld podcastOld) {
        ImageView imageView = (ImageView) view;
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPodcastClickListener != null) {
                    mOnPodcastClickListener.onPodcastClick(v, podcastOld);
                }
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childWidthSpec = MeasureSpec.makeMeasureSpec(mViewWidth, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(mViewHeight, MeasureSpec.EXACTLY);

        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View v = getChildAt(i);
            v.measure(childWidthSpec, childHeightSpec);
        }

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        // With 1080 px width and 309 px items (103 dp at density 3): 3 columns, leftover 1080 %
        // 309 = 153 px, split over 2 gaps gives 76 px each.
        mCols = widthSize / mViewWidth;
        // A single column has no gap to spread the leftover width over
        mHorizontalSpacing = mCols > 1 ? (widthSize % mViewWidth) / (mCols - 1) : 0;

        // A width narrower than one item gives zero columns and zero height; onLayout then falls
        // back to FrameLayout's layout.
        if (mCols == 0) {
            setMeasuredDimension(widthSize, 0);
        } else {
            boolean hasExtraRow = (count % mCols) != 0;
            // Rounds up, so 7 items in 3 columns take 3 rows.
            int rows = count / mCols + (hasExtraRow ? 1 : 0);
            // Spacing counts only between rows: 3 rows of 309 px with 30 px spacing give 987 px.
            int heightSize = (rows * mViewHeight + (rows - 1) * mVerticalSpacing);
            setMeasuredDimension(widthSize, heightSize);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mCols != 0) {
            final int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View v = getChildAt(i);
                int col = i % mCols;
                int left = col * (mViewWidth + mHorizontalSpacing);
                int row = i / mCols;
                int top = row * (mViewHeight + mVerticalSpacing);
                // Children are placed from the view's own top-left corner, without padding.
                v.layout(left, top, left + mViewWidth, top + mViewHeight);
            }
        } else {
            super.onLayout(changed, l, t, r, b);
        }
    }

    public interface OnPodcastClickListener {
        void onPodcastClick(View view, PodcastOld podcastOld);
    }
}
