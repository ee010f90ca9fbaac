/*
 * Declares the hook through which a MainActivity receives its injected members.
 */
package com.caldevia.convoy.v3.ui.home;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
