/*
 * Declares the hook through which Hilt fills the injected fields of a FavoritesListFragment
 * instance.
 */
package com.caldevia.convoy.v3.ui.favorites;

public interface FavoritesListFragment_GeneratedInjector {
  void injectFavoritesListFragment(FavoritesListFragment arg0);
}
