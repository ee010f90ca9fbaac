/*
 * Draws a horizontal seek bar whose thumb and filled bar follow a progress fraction, set either by
 * the owning code or by touch. Touch down and move set the progress from the finger's x position,
 * and only the release reports the final value to the listener. update() re-applies the stored
 * progress against the current widths.
 */
package com.caldevia.convoy.v2.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.caldevia.convoy.R;
import com.caldevia.convoy.databinding.PlayerSeekBarBinding;

public class PlayerSeekBar extends FrameLayout implements View.OnTouchListener{

    private PlayerSeekBarBinding binding;
    private float mProgress;
    private OnProgressChangedManuallyListener mListener;

    public interface OnProgressChangedManuallyListener {
        void onProgressChangedManually(float progress);
    }

    public PlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.player_seek_bar, this, true);

        // The view listens to its own touches, so the whole bar area works as the drag surface.
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        float eventPosX = event.getX();

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
                // Dividing x by the width gives a fraction that is not clamped, so a drag past
                // either edge stores values below 0 or above 1, while setProgress still keeps the
                // thumb inside the bar.
                setProgress(eventPosX / getWidth());
                break;
            case MotionEvent.ACTION_UP:
                notifyProgressChangedManually();
                break;
        }

        // Returning true consumes the gesture from ACTION_DOWN on, which keeps MOVE and UP events
        // arriving here.
        return true;
    }

    public void setOnProgressChangedManuallyListener(OnProgressChangedManuallyListener listener) {
        mListener = listener;
    }

    private void notifyProgressChangedManually() {
        if (mListener != null) {
            mListener.onProgressChangedManually(mProgress);
        }
    }

    public void update() {
        setProgress(mProgress);
    }

    public void setProgress(float progress) {

        mProgress = progress;

        // Centers the thumb on the progress point, then clamps it inside the bar: with width 200,
        // thumb 20 and progress 0.5, xPos is 100 - 10 = 90; progress 0 gives 0 and progress 1
        // gives 180.
        float xPos = Math.max(0, (getWidth() * progress) - (binding.thumb.getWidth() / 2));
        xPos = Math.min(getWidth() - binding.thumb.getWidth(), xPos);
        binding.thumb.setX(xPos);

        // The filled bar ends at the thumb's center, so in the example above it becomes 100 wide.
        int totalWidth = (int) (xPos + binding.thumb.getWidth() / 2);
        ViewGroup.LayoutParams layoutParams = binding.progressBar.getLayoutParams();
        ((FrameLayout.LayoutParams) layoutParams).width = totalWidth;
        binding.progressBar.setLayoutParams(layoutParams);
    }
}
