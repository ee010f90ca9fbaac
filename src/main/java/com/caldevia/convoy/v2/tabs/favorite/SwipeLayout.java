/*
 * A list row container in which a horizontal drag slides the content view left to uncover the
 * delete button, and on release snaps it fully open or closed. The child views are found by id
 * when the view is attached, and then a gesture detector is installed. A touch listener feeds
 * every event to the detector and calls align on release or cancel. Taps are sent to the listener
 * stored through the overridden setOnClickListener, with the arrow or the content view as the
 * clicked view. mOpened decides whether children get touches at all.
 */
package com.caldevia.convoy.v2.tabs.favorite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldevia.convoy.R;

public class SwipeLayout extends FrameLayout {

    /**
     * Length in milliseconds of the snap animation run by align.
     */
    private static final long ALIGN_DURATION = 150L;
    View arrow;
    TextView btnDelete;
    LinearLayout content;
    /**
     * Set by align when the row snaps open and reset by clearOpenState; onInterceptTouchEvent
     * reads it.
     */
    private boolean mOpened;
    private View.OnClickListener mClickListener;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The children are looked up on attach, so they must exist by then. Each attach installs a new
     * detector and touch listener, replacing the old ones.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        content = findViewById(R.id.content);
        btnDelete = findViewById(R.id.btn_delete);
        arrow = findViewById(R.id.arrow);

        init();
    }

    /**
     * The listener is only stored, not passed to View, and onSingleTapConfirmed calls it with the
     * arrow or content view instead of this layout.
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        mClickListener = l;
    }

    private void init() {
        final GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent event) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Stops parents such as the list from taking over the gesture while the row is
                // being dragged sideways.
                requestDisallowInterceptTouchEvent(true);
                scrollTo(distanceX);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                if (mClickListener != null) {
                    int[] pos = new int[2];
                    arrow.getLocationOnScreen(pos);

                    int left = pos[0];
                    int right = pos[0] + arrow.getWidth();

                    int top = pos[1];
                    int bottom = pos[1] + arrow.getHeight();

                    // Compares the tap's screen coordinates with the arrow's on-screen bounds,
                    // edges included; any tap outside them counts as a content tap.
                    if (left <= event.getRawX() && right >= event.getRawX() &&
                            top <= event.getRawY() && bottom >= event.getRawY()) {
                        mClickListener.onClick(arrow);
                    } else {
                        mClickListener.onClick(content);
                    }
                }

                return false;
            }
        });

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        align();
                        break;
                }

                return detector.onTouchEvent(event);
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While closed, every touch is intercepted and goes to this layout's drag handling; once
        // open, the default behavior lets children such as the delete button receive taps.
        return !mOpened || super.onInterceptTouchEvent(ev);
    }

    public void clearOpenState() {
        mOpened = false;
    }

    private void scrollTo(float distanceX) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) content.getLayoutParams();

        // The detector's distanceX is positive when the finger moves left, so subtracting it moves
        // the content left. The result is then clamped to between minus the delete width and 0:
        // with a 200 px button, -150 dragged by 80 becomes -200.
        layoutParams.leftMargin -= distanceX;

        if (layoutParams.leftMargin < -btnDelete.getWidth()) {
            layoutParams.leftMargin = -btnDelete.getWidth();
        }

        if (layoutParams.leftMargin > 0) {
            layoutParams.leftMargin = 0;
        }

        // The right margin mirrors the left one so the content keeps its width while it slides.
        layoutParams.rightMargin = -layoutParams.leftMargin;

        content.setLayoutParams(layoutParams);
    }

    private void align() {
        final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) content.getLayoutParams();
        final int margin = lp.leftMargin;
        if (margin == 0) {
            mOpened = false;
            return;
        }

        int endMargin = 0;
        // Past half the button width the row opens fully, otherwise it closes: with 200 px, -120
        // snaps to -200 and -60 snaps to 0.
        if (lp.leftMargin < -btnDelete.getWidth() / 2) {
            endMargin = -btnDelete.getWidth();
        }

        // The open flag is set at once, before the animation has run.
        mOpened = endMargin != 0;

        Animation animation;
        if (endMargin == 0) {
            animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // Closing scales the starting margin toward 0; from -60 it is -30 halfway
                    // through.
                    lp.leftMargin = (int) (margin * (1 - interpolatedTime));
                    lp.rightMargin = -lp.leftMargin;
                    content.setLayoutParams(lp);
                }
            };
        } else {
            final int finalEndMargin = endMargin;
            animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // Opening moves linearly from the starting margin to the end margin; from -120
                    // to -200 it is -160 halfway through.
                    lp.leftMargin = (int) (margin + ((finalEndMargin - margin) * interpolatedTime));
                    lp.rightMargin = -lp.leftMargin;
                    content.setLayoutParams(lp);
                }
            };
        }

        animation.setDuration(ALIGN_DURATION);
        content.startAnimation(animation);

    }
}
