/*
 * Bottom tab bar that turns taps into tab indexes for a TabContentHost and highlights the tab for
 * a given screen class. Taps on the favorite, podcast, radio and account views go through one
 * listener, which ignores them while setSwipeable(false) is in effect and otherwise asks the host
 * to show tab 0, 1, 2 or 3. setSelectedTab matches a class against MainActivity.TAB_CLASSES and
 * relies on the children of the tabs container being in that same order.
 */
package com.caldevia.convoy.v2.tabs.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.caldevia.convoy.R;
import com.caldevia.convoy.databinding.TabBarBinding;
import com.caldevia.convoy.v2.MainActivity;
import com.caldevia.convoy.v2.tabs.ISwipeable;

public class TabBar extends FrameLayout implements ISwipeable {

    private TabBarBinding binding;
    private Context mContext;

    private TabContentHost mTabContentHost;
    /**
     * Starts true; while false, every tab tap is ignored.
     */
    private boolean mSwipeable = true;

    public interface TabContentHost {
        void showTab(int position);
    }

    public TabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tab_bar, this, true);

        // One listener serves all four tabs and dispatches on the tapped view's id.
        OnClickListener onClick = new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mSwipeable) {

                    int id = v.getId();
                    switch (id) {
                        case R.id.tab_favorite:
                            onTabFavoriteClicked();
                            break;
                        case R.id.tab_podcast:
                            onTabPodcastsClicked();
                            break;
                        case R.id.tab_radio:
                            onTabRadioClicked();
                            break;
                        case R.id.tab_account:
                            onTabAccountClicked();
                            break;
                        default:
                            break;
                    }
                }
            }
        };

        binding.tabFavorite.setOnClickListener(onClick);
        binding.tabPodcast.setOnClickListener(onClick);
        binding.tabRadio.setOnClickListener(onClick);

        binding.tabAccount.setOnClickListener(onClick);
    }

    public void setTabContentHost(TabContentHost tabContentHost) {
        mTabContentHost = tabContentHost;
    }

    public void setSelectedTab(final Class cls) {

        // Posting defers the update to the view's message queue, so it runs on the UI thread after
        // the current work finishes.
        post(new Runnable() {
            @Override
            public void run() {
                // Child i of the tabs container is treated as the tab for TAB_CLASSES[i]; the
                // container needs at least as many children as the array has entries, or
                // getChildAt returns null.
                for (int i = 0, length = MainActivity.TAB_CLASSES.length; i < length; i++) {
                    View child = binding.tabs.getChildAt(i);
                    if (MainActivity.TAB_CLASSES[i] == cls) {

                        // The indicator gets the matching index and the total tab count; if cls
                        // matches no entry, every tab is deselected and the indicator keeps its
                        // last position.
                        binding.indicator.setSelectedTabIndex(i, MainActivity.TAB_CLASSES.length);
                        child.setSelected(true);

                    } else {

                        child.setSelected(false);
                    }
                }
            }
        });
    }

    @Override
    public void setSwipeable(boolean isSwipeable) {
        mSwipeable = isSwipeable;
    }

    private void onTabFavoriteClicked() {
        if (mTabContentHost != null) {
            mTabContentHost.showTab(0);
        }
    }

    private void onTabPodcastsClicked() {
        if (mTabContentHost != null) {
            mTabContentHost.showTab(1);
        }
    }

    private void onTabBlogClicked() {
        if (mTabContentHost != null) {
            mTabContentHost.showTab(2);
        }
    }

    /**
     * Radio opens host tab 2 and account opens tab 3, after favorite at 0 and podcasts at 1.
     */
    private void onTabRadioClicked() {
        if (mTabContentHost != null) {
            mTabContentHost.showTab(2);
        }
    }

    private void onTabAccountClicked() {
        if (mTabContentHost != null) {
            mTabContentHost.showTab(3);
        }
    }
}
