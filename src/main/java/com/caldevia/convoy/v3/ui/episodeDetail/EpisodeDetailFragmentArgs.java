/*
 * Carries the arguments for the episode-detail screen as a string map keyed by "episodeId" and
 * "podcastsId", and converts them to and from a Bundle or a SavedStateHandle. Instances come from
 * fromBundle, fromSavedStateHandle or the Builder, and the private constructors copy into the map
 * so each instance owns its entries. "episodeId" is required and non-null on every path. An absent
 * "podcastsId" becomes "na" when read in through either from method and when written out through
 * toBundle or toSavedStateHandle. Equality, hashing and toString all read through the two getters.
 */
package com.caldevia.convoy.v3.ui.episodeDetail;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EpisodeDetailFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to value; the getters cast entries back to String, so only Strings
   * may be stored under these keys.
   */
  private final HashMap arguments = new HashMap();

  private EpisodeDetailFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private EpisodeDetailFragmentArgs(@NonNull HashMap argumentsMap) {
    // Copies the entries rather than keeping the caller's map, so Builder setters called after
    // build() do not change an already built instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EpisodeDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    EpisodeDetailFragmentArgs __result = new EpisodeDetailFragmentArgs();
    // Sets the class loader before any lookup so the Bundle can unparcel its contents with this
    // app's classes.
    bundle.setClassLoader(EpisodeDetailFragmentArgs.class.getClassLoader());
    // A missing key throws, and so does a key whose value is null or not a String, since getString
    // returns null for both; each case has its own message.
    if (bundle.containsKey("episodeId")) {
      String episodeId;
      episodeId = bundle.getString("episodeId");
      if (episodeId == null) {
        throw new IllegalArgumentException("Argument \"episodeId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("episodeId", episodeId);
    } else {
      throw new IllegalArgumentException("Required argument \"episodeId\" is missing and does not have an android:defaultValue");
    }
    // Unlike episodeId, an absent podcastsId is not an error and is stored as "na"; only a present
    // but null value throws.
    if (bundle.containsKey("podcastsId")) {
      String podcastsId;
      podcastsId = bundle.getString("podcastsId");
      if (podcastsId == null) {
        throw new IllegalArgumentException("Argument \"podcastsId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("podcastsId", podcastsId);
    } else {
      __result.arguments.put("podcastsId", "na");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static EpisodeDetailFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    EpisodeDetailFragmentArgs __result = new EpisodeDetailFragmentArgs();
    // Same rules as fromBundle, read from a SavedStateHandle and without the class loader step.
    if (savedStateHandle.contains("episodeId")) {
      String episodeId;
      // The generic get is cast to String at this assignment, so a non-String value fails here
      // with ClassCastException rather than with the IllegalArgumentException below.
      episodeId = savedStateHandle.get("episodeId");
      if (episodeId == null) {
        throw new IllegalArgumentException("Argument \"episodeId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("episodeId", episodeId);
    } else {
      throw new IllegalArgumentException("Required argument \"episodeId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("podcastsId")) {
      String podcastsId;
      podcastsId = savedStateHandle.get("podcastsId");
      if (podcastsId == null) {
        throw new IllegalArgumentException("Argument \"podcastsId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("podcastsId", podcastsId);
    } else {
      __result.arguments.put("podcastsId", "na");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getEpisodeId() {
    // Always present: every creation path stores a non-null episodeId or throws, and
    // Builder(original) copies one that already passed those checks.
    return (String) arguments.get("episodeId");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public String getPodcastsId() {
    // Both from methods always store this key, either from the source or as "na"; an instance
    // built from Builder(String) without setPodcastsId has no entry here.
    return (String) arguments.get("podcastsId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("episodeId")) {
      String episodeId = (String) arguments.get("episodeId");
      __result.putString("episodeId", episodeId);
    }
    // Writes "na" when no podcastsId was stored. Example: new Builder("e1").build().toBundle()
    // holds episodeId "e1" and podcastsId "na".
    if (arguments.containsKey("podcastsId")) {
      String podcastsId = (String) arguments.get("podcastsId");
      __result.putString("podcastsId", podcastsId);
    } else {
      __result.putString("podcastsId", "na");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle key for key, including the "na" fallback, so fromSavedStateHandle accepts
    // the result.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("episodeId")) {
      String episodeId = (String) arguments.get("episodeId");
      __result.set("episodeId", episodeId);
    }
    if (arguments.containsKey("podcastsId")) {
      String podcastsId = (String) arguments.get("podcastsId");
      __result.set("podcastsId", podcastsId);
    } else {
      __result.set("podcastsId", "na");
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
    EpisodeDetailFragmentArgs that = (EpisodeDetailFragmentArgs) object;
    // Key presence is compared before the values, so both instances must hold a key or both lack
    // it to match.
    if (arguments.containsKey("episodeId") != that.arguments.containsKey("episodeId")) {
      return false;
    }
    if (getEpisodeId() != null ? !getEpisodeId().equals(that.getEpisodeId()) : that.getEpisodeId() != null) {
      return false;
    }
    // Example: new Builder("e1").build() lacks podcastsId, while fromBundle of its toBundle()
    // stores "na", so the two are not equal.
    if (arguments.containsKey("podcastsId") != that.arguments.containsKey("podcastsId")) {
      return false;
    }
    if (getPodcastsId() != null ? !getPodcastsId().equals(that.getPodcastsId()) : that.getPodcastsId() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Worked: the result is 31·(31·1 + h(episodeId)) + h(podcastsId) = 961 + 31·h(episodeId) +
    // h(podcastsId), wrapping on int overflow, with an absent value counted as 0.
    result = 31 * result + (getEpisodeId() != null ? getEpisodeId().hashCode() : 0);
    result = 31 * result + (getPodcastsId() != null ? getPodcastsId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints through the getters, so an unset podcastsId shows as null, not "na".
    return "EpisodeDetailFragmentArgs{"
        + "episodeId=" + getEpisodeId()
        + ", podcastsId=" + getPodcastsId()
        + "}";
  }

  /**
   * Mutable argument map that build() copies into a new instance, so one builder can produce
   * several independent instances.
   */
  @SuppressWarnings("unchecked")
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull EpisodeDetailFragmentArgs original) {
      // Starts from every entry of an existing instance, including whether podcastsId is present.
      this.arguments.putAll(original.arguments);
    }

    /**
     * Stores only the required episodeId; podcastsId stays unset until setPodcastsId, and build()
     * then leaves it absent rather than "na".
     */
    public Builder(@NonNull String episodeId) {
        if (episodeId == null) {
          throw new IllegalArgumentException("Argument \"episodeId\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("episodeId", episodeId);
    }

    @NonNull
    public EpisodeDetailFragmentArgs build() {
      EpisodeDetailFragmentArgs result = new EpisodeDetailFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setEpisodeId(@NonNull String episodeId) {
      // The null check runs at runtime because @NonNull is only an annotation and does not stop a
      // caller passing null.
      if (episodeId == null) {
        throw new IllegalArgumentException("Argument \"episodeId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("episodeId", episodeId);
      return this;
    }

    @NonNull
    public Builder setPodcastsId(@NonNull String podcastsId) {
      if (podcastsId == null) {
        throw new IllegalArgumentException("Argument \"podcastsId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("podcastsId", podcastsId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getEpisodeId() {
      return (String) arguments.get("episodeId");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getPodcastsId() {
      return (String) arguments.get("podcastsId");
    }
  }
}
