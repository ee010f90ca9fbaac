/*
 * Turns swiping on or off; NonSwipeViewPager keeps it as a flag.
 */
package com.caldevia.convoy.v2.tabs;

public interface ISwipeable {
    void setSwipeable(boolean isSwipeable);
}
