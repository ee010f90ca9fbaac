/*
 * A horizontal two-row grid of twenty fixed drawables that behaves as an endless carousel: the
 * adapter reports Integer.MAX_VALUE items and maps each position back into the list by modulo. A
 * Handler runnable scrolls it a few pixels at a time, and the attach and detach callbacks start
 * and stop that loop so it runs only while the view is in a window.
 */
package com.caldevia.convoy.v2.payWall;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.caldevia.convoy.R;
import com.caldevia.convoy.databinding.PayWallPodcastCardItemBinding;

import java.util.ArrayList;

public class PayWallList extends RecyclerView {

  static class VHPodcast extends ViewHolder {
    private PayWallPodcastCardItemBinding payWallPodcastCardItemBinding;

    VHPodcast(PayWallPodcastCardItemBinding payWallPodcastCardItemBinding) {
      super(payWallPodcastCardItemBinding.getRoot());
      this.payWallPodcastCardItemBinding = payWallPodcastCardItemBinding;
    }
  }

  private final LayoutInflater mInflater;
  private final Adapter mAdapter;
  /**
   * Drawable resource ids shown in order; bound positions cycle through these twenty.
   */
  private ArrayList<Integer> mPairs;
  private Handler mHandler;
  private Runnable mAutoScroll;

  public PayWallList(Context context, AttributeSet attrs) {
    super(context, attrs);
    mInflater = LayoutInflater.from(context);
    mPairs = new ArrayList<>();
    mPairs.add(R.drawable.ic_pw_01);
    mPairs.add(R.drawable.ic_pw_02);
    mPairs.add(R.drawable.ic_pw_03);
    mPairs.add(R.drawable.ic_pw_04);
    mPairs.add(R.drawable.ic_pw_05);
    mPairs.add(R.drawable.ic_pw_06);
    mPairs.add(R.drawable.ic_pw_07);
    mPairs.add(R.drawable.ic_pw_08);
    mPairs.add(R.drawable.ic_pw_09);
    mPairs.add(R.drawable.ic_pw_10);
    mPairs.add(R.drawable.ic_pw_11);
    mPairs.add(R.drawable.ic_pw_12);
    mPairs.add(R.drawable.ic_pw_13);
    mPairs.add(R.drawable.ic_pw_14);
    mPairs.add(R.drawable.ic_pw_15);
    mPairs.add(R.drawable.ic_pw_16);
    mPairs.add(R.drawable.ic_pw_17);
    mPairs.add(R.drawable.ic_pw_18);
    mPairs.add(R.drawable.ic_pw_19);
    mPairs.add(R.drawable.ic_pw_20);

    // After a fling the nearest item snaps into place.
    final LinearSnapHelper snapHelper = new LinearSnapHelper();
    snapHelper.attachToRecyclerView(this);

    mAdapter = new Adapter();
    setAdapter(mAdapter);

    // Two rows laid out sideways, so items fill column by column.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(context,2, RecyclerView.HORIZONTAL, false);
    setLayoutManager(gridLayoutManager);

    // Auto-scroll the list continuously
    final Handler handler = new Handler();
    mHandler = handler;
    // Each tick scrolls 8 px right and reposts itself 80 ms later, about 100 px per second. count
    // moves between 0 and the last index and flips direction at the ends, but the scroll step
    // stays +8 either way.
    mAutoScroll = new Runnable() {
      int count = 0;
      boolean flag = true;

      @Override
      public void run() {

        if(count < mAdapter.getItemCount()) {
          if(count == (mAdapter.getItemCount() - 1)) {
            flag = false;
          } else if(count == 0) {
            flag = true;
          }
          if(flag) count++;
          else count--;

          smoothScrollBy(8,0);
          handler.postDelayed(this, 80);
        }
      }
    };
    // First post happens from the constructor; onAttachedToWindow removes and reposts it so the
    // loop is never queued twice.
    handler.postDelayed(mAutoScroll, 80);

  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    mHandler.removeCallbacks(mAutoScroll);
    mHandler.postDelayed(mAutoScroll, 80);
  }

  @Override
  protected void onDetachedFromWindow() {
    // Without the removal the handler would keep scrolling a detached view every 80 ms.
    mHandler.removeCallbacks(mAutoScroll);
    super.onDetachedFromWindow();
  }

  private class Adapter extends RecyclerView.Adapter<ViewHolder> {

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      final PayWallPodcastCardItemBinding walletCardItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
              R.layout.pay_wall_podcast_card_item, parent, false);

      return new VHPodcast(walletCardItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
      VHPodcast vhPodcast = (VHPodcast) viewHolder;
      // Example: position 47 % 20 = 7 shows ic_pw_08.
      position = position % mPairs.size();
      vhPodcast.payWallPodcastCardItemBinding.podcastImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), mPairs.get(position)));
    }

    @Override
    public int getItemCount() {
      // Zero items when there is no list; otherwise the huge count lets both the user and the
      // auto-scroll keep going without reaching an end.
      if (mPairs == null) {
        return 0;
      }

      // Effectively endless list; items repeat via modulo in onBindViewHolder
      return Integer.MAX_VALUE;
    }
  }
}
