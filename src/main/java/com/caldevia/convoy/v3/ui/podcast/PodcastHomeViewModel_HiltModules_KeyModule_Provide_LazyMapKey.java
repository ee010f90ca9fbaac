/*
 * Names KeyModule's lazily keyed map entry by string. It must equal BindsModule's key so that both
 * maps agree on the same ViewModel.
 */
package com.caldevia.convoy.v3.ui.podcast;

public final class PodcastHomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PodcastHomeViewModel keepFieldType;

  /**
   * Must match PodcastHomeViewModel's fully qualified name, which keys the map entry.
   */
  public static String lazyClassKeyName = "com.caldevia.convoy.v3.ui.podcast.PodcastHomeViewModel";
}
