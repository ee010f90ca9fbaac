/*
 * One call asking the implementer to scroll to its top.
 */
package com.caldevia.convoy.v2.tabs;

public interface IScrollToTop {
    void scrollToTop();
}
