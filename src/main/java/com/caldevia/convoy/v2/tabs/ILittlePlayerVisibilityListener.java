/*
 * Receives the little player's new visibility as a boolean.
 */
package com.caldevia.convoy.v2.tabs;

public interface ILittlePlayerVisibilityListener {
    void onLittlePlayerVisibilityChanged(boolean visible);
}
