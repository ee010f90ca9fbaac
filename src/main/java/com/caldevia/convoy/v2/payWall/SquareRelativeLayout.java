/*
 * A RelativeLayout that measures itself as a square sized by its height.
 */
package com.caldevia.convoy.v2.payWall;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The height spec is passed for both dimensions, so the width follows the height; an exact
     * height of 120 px gives a 120 x 120 layout whatever width the parent offered.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      //Snap to height
      super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }
}
