/*
 * Declares the hook through which Hilt fills the injected fields of a FavoritesFragment instance.
 */
package com.caldevia.convoy.v3.ui.favorites;

public interface FavoritesFragment_GeneratedInjector {
  void injectFavoritesFragment(FavoritesFragment arg0);
}
