/*
 * Holds, as a string, the class-name key of BindsModule's lazily keyed map entry.
 */
package com.caldevia.convoy.v3.ui.episodesList;

public final class EpisodesListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static EpisodesListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.caldevia.convoy.v3.ui.episodesList.EpisodesListViewModel";
}
