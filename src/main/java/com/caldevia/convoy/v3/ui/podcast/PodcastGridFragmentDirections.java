/*
 * Builds the navigation direction for leaving the podcast grid for the episode list. The static
 * factory rejects a null podcastId and stores it in the direction's own map. getArguments copies
 * it into a new Bundle under the same key on each call, and getActionId supplies the action
 * resource id that a NavController pairs with that bundle. equals, hashCode and toString all read
 * through getPodcastId, so they follow any later setPodcastId call.
 */
package com.caldevia.convoy.v3.ui.podcast;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.caldevia.convoy.R;

import java.util.HashMap;

/**
 * Entry point for the navigation action that leaves the podcast grid screen.
 */
public class PodcastGridFragmentDirections {
  /**
   * Private, so the class is only a holder for the static factory.
   */
  private PodcastGridFragmentDirections() {
  }

  /**
   * Throws IllegalArgumentException, via the constructor, when podcastId is null.
   */
  @NonNull
  public static ActionPodcastGridFragmentToEpisodesListFragment actionPodcastGridFragmentToEpisodesListFragment(
      @NonNull String podcastId) {
    return new ActionPodcastGridFragmentToEpisodesListFragment(podcastId);
  }

  /**
   * Navigates to the episode list. podcastId is required, and the constructor sets it, so every
   * instance holds it.
   */
  public static class ActionPodcastGridFragmentToEpisodesListFragment implements NavDirections {
    /**
     * Argument values keyed by name. equals compares whether a key is present as well as its
     * value.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPodcastGridFragmentToEpisodesListFragment(@NonNull String podcastId) {
      // @NonNull is only an annotation, so a null from Java code is rejected here at runtime.
      if (podcastId == null) {
        throw new IllegalArgumentException("Argument \"podcastId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("podcastId", podcastId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPodcastGridFragmentToEpisodesListFragment setPodcastId(@NonNull String podcastId) {
      // Repeats the constructor's check, so the map never holds a null podcastId.
      if (podcastId == null) {
        throw new IllegalArgumentException("Argument \"podcastId\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the earlier value; returning this lets the caller chain further calls.
      this.arguments.put("podcastId", podcastId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // The constructor always puts "podcastId", so the bundle always contains it.
      if (arguments.containsKey("podcastId")) {
        String podcastId = (String) arguments.get("podcastId");
        __outBundle.putString("podcastId", podcastId);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPodcastId() {
      // Reads the map on each call, so it follows the latest setPodcastId; it is never null
      // because both writers reject null.
      return (String) arguments.get("podcastId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // getClass rather than instanceof, so an instance of a subclass never equals this class.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPodcastGridFragmentToEpisodesListFragment that = (ActionPodcastGridFragmentToEpisodesListFragment) object;
      if (arguments.containsKey("podcastId") != that.arguments.containsKey("podcastId")) {
        return false;
      }
      // Null-safe value comparison. The containsKey check above has already required both sides to
      // hold the same keys.
      if (getPodcastId() != null ? !getPodcastId().equals(that.getPodcastId()) : that.getPodcastId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Uses the same fields as equals (value and action id) with the usual 31 multiplier, so
      // equal directions hash alike.
      result = 31 * result + (getPodcastId() != null ? getPodcastId().hashCode() : 0);
      // Example: podcastId "a" (hashCode 97) gives 31 + 97 = 128, then 128 * 31 + actionId = 3968
      // + actionId; int overflow wraps without error.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints, for example,
      // ActionPodcastGridFragmentToEpisodesListFragment(actionId=<id>){podcastId=p1}.
      return "ActionPodcastGridFragmentToEpisodesListFragment(actionId=" + getActionId() + "){"
          + "podcastId=" + getPodcastId()
          + "}";
    }

    /**
     * equals and hashCode both include this id, so directions for different actions never compare
     * equal.
     */
    @Override
    public int getActionId() {
      return R.id.action_podcastGridFragment_to_episodesListFragment;
    }
  }
}
