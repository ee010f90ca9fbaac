/*
 * lazyClassKeyName must equal the fully qualified name of FavoritesListViewModel, because it
 * stands in for the class key of the key-set entry.
 */
package com.caldevia.convoy.v3.ui.favorites;

public final class FavoritesListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.caldevia.convoy.v3.ui.favorites.FavoritesListViewModel";

  static FavoritesListViewModel keepFieldType;
}
