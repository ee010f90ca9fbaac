/*
 * Holds SearchViewModel's full class name as the string key for the binds entry.
 */
package com.caldevia.convoy.v3.ui.search;

public final class SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.caldevia.convoy.v3.ui.search.SearchViewModel";
 static SearchViewModel keepFieldType;
}
