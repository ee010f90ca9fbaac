/*
 * lazyClassKeyName must equal the fully qualified name of FavoritesHomeViewModel, because it
 * stands in for the class key of the binds entry.
 */
package com.caldevia.convoy.v3.ui.favorites;

public final class FavoritesHomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.caldevia.convoy.v3.ui.favorites.FavoritesHomeViewModel";

  static FavoritesHomeViewModel keepFieldType;
}
