package com.caldevia.convoy.v3.ui.home;

// Keeps the view model type and its class name for the lazy map key.
public final class MainActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static MainActivityViewModel keepFieldType;

  /**
   * Must equal the view model's fully qualified class name exactly.
   */
  public static String lazyClassKeyName = "com.caldevia.convoy.v3.ui.home.MainActivityViewModel";
}
