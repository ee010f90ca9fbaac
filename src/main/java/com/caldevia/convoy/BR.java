/*
 * Assigns seven names fixed integer ids from 0 to 6, with _all taking 0.
 */
package com.caldevia.convoy;

public class BR {
    public static final int _all = 0;
    public static final int episodeDetail = 1;
    public static final int liveItem = 2;
    public static final int liveShow = 3;
    public static final int mainViewModel = 4;
    public static final int podcast = 5;
    public static final int viewModel = 6;
}
