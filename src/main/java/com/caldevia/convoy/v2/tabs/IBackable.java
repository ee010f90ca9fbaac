/*
 * Lets a tab take a back press; triggerBack returns a boolean.
 */
package com.caldevia.convoy.v2.tabs;

public interface IBackable {
    boolean triggerBack();
}
