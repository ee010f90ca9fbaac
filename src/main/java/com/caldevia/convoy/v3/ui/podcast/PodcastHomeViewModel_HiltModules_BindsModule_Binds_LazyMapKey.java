/*
 * Names BindsModule's lazily keyed map entry by string, so the key can be formed without loading
 * PodcastHomeViewModel.
 */
package com.caldevia.convoy.v3.ui.podcast;

public final class PodcastHomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static PodcastHomeViewModel keepFieldType;

  /**
   * Must equal the ViewModel's fully qualified name, which serves as the map key.
   */
  public static String lazyClassKeyName = "com.caldevia.convoy.v3.ui.podcast.PodcastHomeViewModel";
}
