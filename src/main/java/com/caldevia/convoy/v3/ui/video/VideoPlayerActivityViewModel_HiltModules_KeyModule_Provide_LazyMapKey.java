/*
 * Holds VideoPlayerActivityViewModel's full class name as the string key for the key-set entry.
 */
package com.caldevia.convoy.v3.ui.video;

public final class VideoPlayerActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.caldevia.convoy.v3.ui.video.VideoPlayerActivityViewModel";
 static VideoPlayerActivityViewModel keepFieldType;
}
