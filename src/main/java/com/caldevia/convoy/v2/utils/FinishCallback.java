/*
 * Declares one no-argument, no-result callback method, onFinish, for implementers to supply.
 */
package com.caldevia.convoy.v2.utils;

public interface FinishCallback {

    public void onFinish();
}
