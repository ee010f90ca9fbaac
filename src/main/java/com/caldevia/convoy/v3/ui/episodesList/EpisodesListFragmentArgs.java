/*
 * Holds the single required "podcastId" argument for the episodes-list screen in a string map, and
 * converts it to and from a Bundle or a SavedStateHandle. Instances come from fromBundle,
 * fromSavedStateHandle or the Builder. Each path rejects a null podcastId with
 * IllegalArgumentException, and the two from methods also reject a missing one. There is no
 * default value, so toBundle and toSavedStateHandle write only what is stored. Equality, hashing
 * and toString read through getPodcastId.
 */
package com.caldevia.convoy.v3.ui.episodesList;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EpisodesListFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value; getPodcastId casts the entry back, so only a String may
   * go under this key.
   */
  private final HashMap arguments = new HashMap();

  private EpisodesListFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private EpisodesListFragmentArgs(@NonNull HashMap argumentsMap) {
    // Copies the entries, so a Builder changed after build() does not change the built instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EpisodesListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EpisodesListFragmentArgs __result = new EpisodesListFragmentArgs();
    // Sets the class loader before any lookup so the Bundle can unparcel its contents with this
    // app's classes.
    bundle.setClassLoader(EpisodesListFragmentArgs.class.getClassLoader());
    // A missing key throws, and so does a null or non-String value, since getString returns null
    // for both; each case has its own message.
    if (bundle.containsKey("podcastId")) {
      String podcastId;
      podcastId = bundle.getString("podcastId");
      if (podcastId == null) {
        throw new IllegalArgumentException("Argument \"podcastId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("podcastId", podcastId);
    } else {
      throw new IllegalArgumentException("Required argument \"podcastId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EpisodesListFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    EpisodesListFragmentArgs __result = new EpisodesListFragmentArgs();
    if (savedStateHandle.contains("podcastId")) {
      String podcastId;
      // The generic get is cast to String at this assignment, so a non-String value fails with
      // ClassCastException before the null check.
      podcastId = savedStateHandle.get("podcastId");
      if (podcastId == null) {
        throw new IllegalArgumentException("Argument \"podcastId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("podcastId", podcastId);
    } else {
      throw new IllegalArgumentException("Required argument \"podcastId\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getPodcastId() {
    // Always non-null: every creation path stores a non-null podcastId or throws, and
    // Builder(original) copies one that already passed.
    return (String) arguments.get("podcastId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Because podcastId is always stored, the Bundle always carries it and fromBundle accepts it
    // back.
    if (arguments.containsKey("podcastId")) {
      String podcastId = (String) arguments.get("podcastId");
      __result.putString("podcastId", podcastId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("podcastId")) {
      String podcastId = (String) arguments.get("podcastId");
      __result.set("podcastId", podcastId);
    }
    return __result;
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    EpisodesListFragmentArgs that = (EpisodesListFragmentArgs) object;
    // Presence is checked, then the value; with one key this comes down to comparing the two
    // podcastId strings.
    if (arguments.containsKey("podcastId") != that.arguments.containsKey("podcastId")) {
      return false;
    }
    if (getPodcastId() != null ? !getPodcastId().equals(that.getPodcastId()) : that.getPodcastId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Worked: 31·1 + h(podcastId), so for "ab" (hash 3105) the result is 3136.
    result = 31 * result + (getPodcastId() != null ? getPodcastId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "EpisodesListFragmentArgs{"
        + "podcastId=" + getPodcastId()
        + "}";
  }

  /**
   * Mutable argument map that build() copies into a new instance, so one builder can produce
   * several independent instances.
   */
  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull EpisodesListFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Requires podcastId up front, so every built instance meets the non-null rule.
     */
    public Builder(@NonNull String podcastId) {
        if (podcastId == null) {
          throw new IllegalArgumentException("Argument \"podcastId\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("podcastId", podcastId);
    }

    @NonNull
    public EpisodesListFragmentArgs build() {
      EpisodesListFragmentArgs result = new EpisodesListFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setPodcastId(@NonNull String podcastId) {
      // Replaces the stored value; null throws, so the built instance never holds a null
      // podcastId.
      if (podcastId == null) {
        throw new IllegalArgumentException("Argument \"podcastId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("podcastId", podcastId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getPodcastId() {
      return (String) arguments.get("podcastId");
    }
  }
}
