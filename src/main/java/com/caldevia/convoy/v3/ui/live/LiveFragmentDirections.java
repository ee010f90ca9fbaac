/*
 * Describes the navigation action from the live screen to the episodes list, which carries a
 * required podcastId string. The static factory method builds the action, the setter replaces the
 * id on an existing instance, and the Navigation library reads the action id and argument Bundle
 * through NavDirections.
 */
package com.caldevia.convoy.v3.ui.live;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.caldevia.convoy.R;

import java.util.HashMap;

public class LiveFragmentDirections {
  private LiveFragmentDirections() {
  }

  public static ActionLiveHomeToEpisodesListFragment actionLiveHomeToEpisodesListFragment(
      String podcastId) {
    return new ActionLiveHomeToEpisodesListFragment(podcastId);
  }

  public static class ActionLiveHomeToEpisodesListFragment implements NavDirections {
    /**
     * Holds the arguments by name. The constructor always stores podcastId, so that key is present
     * on every instance.
     */
    private final HashMap arguments = new HashMap();

    private ActionLiveHomeToEpisodesListFragment(String podcastId) {
      // Null is rejected here and in the setter, so getPodcastId() never returns null.
      if (podcastId == null) {
        throw new IllegalArgumentException("Argument \"podcastId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("podcastId", podcastId);
    }

    public ActionLiveHomeToEpisodesListFragment setPodcastId(String podcastId) {
      if (podcastId == null) {
        throw new IllegalArgumentException("Argument \"podcastId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("podcastId", podcastId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Only keys present in the map are copied, so the Bundle holds one string entry under
      // podcastId.
      if (arguments.containsKey("podcastId")) {
        String podcastId = (String) arguments.get("podcastId");
        __result.putString("podcastId", podcastId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_liveHome_to_episodesListFragment;
    }

    @SuppressWarnings("unchecked")
    public String getPodcastId() {
      return (String) arguments.get("podcastId");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionLiveHomeToEpisodesListFragment that = (ActionLiveHomeToEpisodesListFragment) object;
      // Two actions are equal only when podcastId presence, the podcastId value and the action id
      // all match.
      if (arguments.containsKey("podcastId") != that.arguments.containsKey("podcastId")) {
        return false;
      }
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
      // For example, with podcastId hash h and action id a, result becomes 31 + h and then 31 *
      // (31 + h) + a. Actions that are equal therefore hash alike.
      result = 31 * result + (getPodcastId() != null ? getPodcastId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLiveHomeToEpisodesListFragment(actionId=" + getActionId() + "){"
          + "podcastId=" + getPodcastId()
          + "}";
    }
  }
}
