/*
 * Holds the same class name string, used as the key for the key-set entry.
 */
package com.caldevia.convoy.v3.ui.search;

public final class SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.caldevia.convoy.v3.ui.search.SearchViewModel";
 static SearchViewModel keepFieldType;
}
