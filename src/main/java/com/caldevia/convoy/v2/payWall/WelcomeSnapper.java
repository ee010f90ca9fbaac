/*
 * A vertical layout that inflates welcome_snapper into itself and shows four fixed welcome pages
 * in a horizontal RecyclerView that moves one page per swipe, with a dot indicator kept in step.
 * setData builds the pages and resets the indicator, the scroll listener updates the indicator
 * each time scrolling stops, and the adapter switches each page between two arrangements of the
 * same page layout.
 */
package com.caldevia.convoy.v2.payWall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.caldevia.convoy.R;
import com.caldevia.convoy.databinding.WelcomeSnapperBinding;
import com.caldevia.convoy.databinding.WelcomeSnapperPageBinding;
import com.caldevia.convoy.v2.backend.WelcomeRow;

import java.util.ArrayList;

public class WelcomeSnapper extends LinearLayout {
  private final LayoutInflater mInflater;
  private final LinearLayoutManager mLinearLayoutManager;
  private Context mContext;
  /**
   * Built by setData during construction, so the adapter and scroll listener read it only after it
   * exists.
   */
  private ArrayList<WelcomeRow> mWelcomeRows;
  private Adapter mAdapter;
  private WelcomeSnapperBinding binding;

  public WelcomeSnapper(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    mInflater = LayoutInflater.from(context);
    // attachToRoot is true, so the inflated views become children of this layout.
    binding = DataBindingUtil.inflate(mInflater, R.layout.welcome_snapper, this, true);
    setOrientation(LinearLayout.VERTICAL);
    binding.welcomePagerIndicator.setDotSize(8,7);

    mLinearLayoutManager = new LinearLayoutManager(context);
    mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    binding.welcomePager.setLayoutManager(mLinearLayoutManager);

    // Snaps exactly one page into view after each swipe or fling.
    SnapHelper snapHelper = new PagerSnapHelper();
    snapHelper.attachToRecyclerView(binding.welcomePager);


    binding.welcomePager.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 0 is RecyclerView.SCROLL_STATE_IDLE; once snapped, the first visible item is the shown
        // page, so after swiping to the third page the indicator gets (2, 4).
        if(newState == 0){
          int currentScrolledPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
          binding.welcomePagerIndicator.setIndicator(currentScrolledPosition, mWelcomeRows.size());
        }
      }
    });


    mAdapter = new Adapter();
    binding.welcomePager.setAdapter(mAdapter);

    // Must run after setAdapter, because setData notifies mAdapter.
    setData();
  }

  /**
   * Replaces the rows on each call and resets the indicator to the first of four dots; the pager's
   * position is not changed here.
   */
  public void setData() {
    mWelcomeRows = new ArrayList<>();
    // The first row uses the boolean constructor with a title and subtitle; the other three carry
    // a drawable id and a title with a null subtitle.
    mWelcomeRows.add(new WelcomeRow(true, mContext.getString(R.string.page_o_title), mContext.getString(R.string.page_o_subtitle)));
    mWelcomeRows.add(new WelcomeRow(R.drawable.pay_wall_a, mContext.getString(R.string.page_a), null));
    mWelcomeRows.add(new WelcomeRow(R.drawable.pay_wall_b, mContext.getString(R.string.page_b), null));
    mWelcomeRows.add(new WelcomeRow(R.drawable.pay_wall_c, mContext.getString(R.string.page_c), null));

    binding.welcomePagerIndicator.setIndicator(0, mWelcomeRows.size());
    mAdapter.notifyDataSetChanged();
  }

  private class Adapter extends RecyclerView.Adapter<VH> {

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      final WelcomeSnapperPageBinding welcomeSnapperPageBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
              R.layout.welcome_snapper_page, parent, false);

      return new VH(welcomeSnapperPageBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
      WelcomeRow welcomeRow = mWelcomeRows.get(position);
      // Every visibility is set in both branches because holders are recycled between the two
      // kinds of page; leaving one out would carry the previous page's state over.
      if(welcomeRow.showCollection){
        holder.welcomeSnapperPageBinding.promotionalImageView.setVisibility(View.GONE);
        holder.welcomeSnapperPageBinding.onlyTitlTextView.setVisibility(View.GONE);
        holder.welcomeSnapperPageBinding.subtitleTextView.setVisibility(View.VISIBLE);
        holder.welcomeSnapperPageBinding.titleTextView.setVisibility(View.VISIBLE);
        holder.welcomeSnapperPageBinding.list.setVisibility(View.VISIBLE);
        holder.welcomeSnapperPageBinding.viewDisableLayout.setVisibility(View.VISIBLE);

        holder.welcomeSnapperPageBinding.subtitleTextView.setText(welcomeRow.subtitle);
        holder.welcomeSnapperPageBinding.titleTextView.setText(welcomeRow.title);

      } else {
        holder.welcomeSnapperPageBinding.promotionalImageView.setVisibility(View.VISIBLE);
        holder.welcomeSnapperPageBinding.onlyTitlTextView.setVisibility(View.VISIBLE);
        holder.welcomeSnapperPageBinding.subtitleTextView.setVisibility(View.GONE);
        holder.welcomeSnapperPageBinding.titleTextView.setVisibility(View.GONE);
        holder.welcomeSnapperPageBinding.list.setVisibility(View.GONE);
        holder.welcomeSnapperPageBinding.viewDisableLayout.setVisibility(View.GONE);
        // imageUrl is passed to getDrawable as a drawable resource id.
        holder.welcomeSnapperPageBinding.promotionalImageView.setImageDrawable(ContextCompat.getDrawable(mContext, welcomeRow.imageUrl));
        holder.welcomeSnapperPageBinding.onlyTitlTextView.setText(welcomeRow.title);
      }
    }

    @Override
    public int getItemCount() {
      return mWelcomeRows.size();
    }
  }

  /**
   * Holds the page binding so onBindViewHolder reaches its views without lookups.
   */
  class VH extends RecyclerView.ViewHolder {
    private WelcomeSnapperPageBinding welcomeSnapperPageBinding;

    VH(WelcomeSnapperPageBinding welcomeSnapperPageBinding) {
      super(welcomeSnapperPageBinding.getRoot());
      this.welcomeSnapperPageBinding = welcomeSnapperPageBinding;
    }
  }
}
