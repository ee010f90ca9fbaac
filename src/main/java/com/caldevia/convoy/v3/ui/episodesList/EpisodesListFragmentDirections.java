/*
 * Describes the navigation from the episodes list to episode detail as a NavDirections object: an
 * action id plus a Bundle of arguments. The static factory takes the required episodeId, and
 * setPodcastsId optionally adds podcastsId. When podcastsId was not set, getArguments fills in
 * "na", the same default that EpisodeDetailFragmentArgs.fromBundle applies on the receiving side.
 * Equality and hashing cover the action id as well as both arguments.
 */
package com.caldevia.convoy.v3.ui.episodesList;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.caldevia.convoy.R;

import java.util.HashMap;

public class EpisodesListFragmentDirections {
  private EpisodesListFragmentDirections() {
  }

  /**
   * This is the only way to create the action, since its constructor is private; a null episodeId
   * throws IllegalArgumentException.
   */
  @NonNull
  public static ActionEpisodesListFragmentToEpisodeDetailFragment actionEpisodesListFragmentToEpisodeDetailFragment(
      @NonNull String episodeId) {
    return new ActionEpisodesListFragmentToEpisodeDetailFragment(episodeId);
  }

  public static class ActionEpisodesListFragmentToEpisodeDetailFragment implements NavDirections {
    /**
     * Raw map from argument name to String; the setters change it in place and return this, so
     * calls can be chained before navigating.
     */
    private final HashMap arguments = new HashMap();

    private ActionEpisodesListFragmentToEpisodeDetailFragment(@NonNull String episodeId) {
        if (episodeId == null) {
          throw new IllegalArgumentException("Argument \"episodeId\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("episodeId", episodeId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionEpisodesListFragmentToEpisodeDetailFragment setEpisodeId(
        @NonNull String episodeId) {
      if (episodeId == null) {
        throw new IllegalArgumentException("Argument \"episodeId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("episodeId", episodeId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionEpisodesListFragmentToEpisodeDetailFragment setPodcastsId(
        @NonNull String podcastsId) {
      if (podcastsId == null) {
        throw new IllegalArgumentException("Argument \"podcastsId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("podcastsId", podcastsId);
      return this;
    }

    /**
     * Builds a new Bundle from the current map on each call, so a setter called after an earlier
     * getArguments shows up in the next one.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("episodeId")) {
        String episodeId = (String) arguments.get("episodeId");
        __result.putString("episodeId", episodeId);
      }
      if (arguments.containsKey("podcastsId")) {
        String podcastsId = (String) arguments.get("podcastsId");
        __result.putString("podcastsId", podcastsId);
      } else {
        // Example: actionEpisodesListFragmentToEpisodeDetailFragment("e1").getArguments() yields
        // episodeId "e1" and podcastsId "na".
        __result.putString("podcastsId", "na");
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEpisodeId() {
      return (String) arguments.get("episodeId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPodcastsId() {
      // Returns null until setPodcastsId is called, because the "na" default is applied only in
      // getArguments.
      return (String) arguments.get("podcastsId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      EpisodesListFragmentDirections.ActionEpisodesListFragmentToEpisodeDetailFragment that = (EpisodesListFragmentDirections.ActionEpisodesListFragmentToEpisodeDetailFragment) object;
      if (arguments.containsKey("episodeId") != that.arguments.containsKey("episodeId")) {
        return false;
      }
      if (getEpisodeId() != null ? !getEpisodeId().equals(that.getEpisodeId()) : that.getEpisodeId() != null) {
        return false;
      }
      // Presence counts: an action given setPodcastsId("na") is not equal to one never given a
      // podcastsId, though both produce the same Bundle.
      if (arguments.containsKey("podcastsId") != that.arguments.containsKey("podcastsId")) {
        return false;
      }
      if (getPodcastsId() != null ? !getPodcastsId().equals(that.getPodcastsId()) : that.getPodcastsId() != null) {
        return false;
      }
      // The action id is compared too; for this class it is the same fixed resource id on both
      // sides.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getEpisodeId() != null ? getEpisodeId().hashCode() : 0);
      result = 31 * result + (getPodcastsId() != null ? getPodcastsId().hashCode() : 0);
      // Worked: 31·(31·(31·1 + h(episodeId)) + h(podcastsId)) + actionId, with an unset podcastsId
      // counted as 0 and int overflow wrapping.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionEpisodesListFragmentToEpisodeDetailFragment(actionId=" + getActionId() + "){"
          + "episodeId=" + getEpisodeId()
          + ", podcastsId=" + getPodcastsId()
          + "}";
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation action that a NavController follows with these arguments.
      return R.id.action_episodesListFragment_to_episodeDetailFragment;
    }
  }
}
