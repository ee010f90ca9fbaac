/*
 * Empty tab fragment that accepts the scroll-to-top and small-player visibility callbacks used by
 * the tabs, and ignores both.
 */
package com.caldevia.convoy.v2.tabs.blog;

import androidx.fragment.app.Fragment;

import com.caldevia.convoy.v2.tabs.ILittlePlayerVisibilityListener;
import com.caldevia.convoy.v2.tabs.IScrollToTop;

public class BlogTab extends Fragment
        implements IScrollToTop,
        ILittlePlayerVisibilityListener {

    public BlogTab() {
    }

    @Override
    public void scrollToTop() {

    }

    @Override
    public void onLittlePlayerVisibilityChanged(boolean visible) {

    }
}
