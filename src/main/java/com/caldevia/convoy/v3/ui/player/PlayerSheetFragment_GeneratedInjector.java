/*
 * Declares the hook through which a PlayerSheetFragment receives its injected members.
 */
package com.caldevia.convoy.v3.ui.player;

public interface PlayerSheetFragment_GeneratedInjector {
  void injectPlayerSheetFragment(PlayerSheetFragment playerSheetFragment);
}
