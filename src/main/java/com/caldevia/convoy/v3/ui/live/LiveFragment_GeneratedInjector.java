/*
 * Declares the hook through which a LiveFragment receives its injected members.
 */
package com.caldevia.convoy.v3.ui.live;

public interface LiveFragment_GeneratedInjector {
  void injectLiveFragment(LiveFragment liveFragment);
}
