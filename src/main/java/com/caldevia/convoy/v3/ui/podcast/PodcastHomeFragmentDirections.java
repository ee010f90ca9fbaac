/*
 * Builds the navigation directions for the three actions that leave the podcast home screen. These
 * are: to the episode list with a podcastId, to the podcast grid with a category, and to episode
 * detail with an episodeId plus an optional podcastsId. Each static factory rejects a null
 * required value and stores it in the returned object's own map. getArguments turns that map into
 * a new Bundle on every call, and getActionId gives the resource id a NavController uses with it.
 * equals, hashCode and toString read through the getters, so later setter calls change all three.
 */
package com.caldevia.convoy.v3.ui.podcast;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.caldevia.convoy.R;

import java.util.HashMap;

/**
 * Entry points for the navigation actions that leave the podcast home screen. Each returns a
 * NavDirections holding the action's resource id and its arguments.
 */
public class PodcastHomeFragmentDirections {
  /**
   * Private and empty, so this holder is never instantiated; callers use only its static
   * factories.
   */
  private PodcastHomeFragmentDirections() {
  }

  /**
   * Throws IllegalArgumentException, from the constructor, when podcastId is null.
   */
  @NonNull
  public static ActionPodcastHomeToEpisodesListFragment actionPodcastHomeToEpisodesListFragment(
      @NonNull String podcastId) {
    return new ActionPodcastHomeToEpisodesListFragment(podcastId);
  }

  /**
   * Same null rule, for category.
   */
  @NonNull
  public static ActionPodcastHomeToPodcastGridFragment actionPodcastHomeToPodcastGridFragment(
      @NonNull String category) {
    return new ActionPodcastHomeToPodcastGridFragment(category);
  }

  /**
   * Takes only episodeId; chain setPodcastsId on the result to add the optional value.
   */
  @NonNull
  public static ActionPodcastHomeToEpisodeDetailFragment actionPodcastHomeToEpisodeDetailFragment(
      @NonNull String episodeId) {
    return new ActionPodcastHomeToEpisodeDetailFragment(episodeId);
  }

  /**
   * Navigates to the episode list. podcastId is required, and the constructor sets it, so every
   * instance holds it.
   */
  public static class ActionPodcastHomeToEpisodesListFragment implements NavDirections {
    /**
     * Argument values keyed by name. equals compares whether a key is present as well as its
     * value.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPodcastHomeToEpisodesListFragment(@NonNull String podcastId) {
      // @NonNull is only an annotation, so a null from Java code is rejected here at runtime.
      if (podcastId == null) {
        throw new IllegalArgumentException("Argument \"podcastId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("podcastId", podcastId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPodcastHomeToEpisodesListFragment setPodcastId(@NonNull String podcastId) {
      // Same check as the constructor, so replacing the value never leaves a null in the map.
      if (podcastId == null) {
        throw new IllegalArgumentException("Argument \"podcastId\" is marked as non-null but was passed a null value.");
      }
      // Overwrites the previous value under the same key; returning this lets calls chain.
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
        // The cast holds because only the constructor and setPodcastId write this key, both with a
        // String.
        String podcastId = (String) arguments.get("podcastId");
        __outBundle.putString("podcastId", podcastId);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPodcastId() {
      // Non-null, since the constructor and setPodcastId are the only writers and both reject
      // null.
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
      ActionPodcastHomeToEpisodesListFragment that = (ActionPodcastHomeToEpisodesListFragment) object;
      // Equal for any two instances, since the constructor stores the key in both, so the value
      // check below decides.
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
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints, for example, ActionPodcastHomeToEpisodesListFragment(actionId=<id>){podcastId=p1}.
      return "ActionPodcastHomeToEpisodesListFragment(actionId=" + getActionId() + "){"
          + "podcastId=" + getPodcastId()
          + "}";
    }

    /**
     * equals and hashCode both include this id, so directions for different actions never compare
     * equal.
     */
    @Override
    public int getActionId() {
      return R.id.action_podcastHome_to_episodesListFragment;
    }
  }

  /**
   * Navigates to the podcast grid. "category" is the key that PodcastGridFragment reads.
   */
  public static class ActionPodcastHomeToPodcastGridFragment implements NavDirections {
    /**
     * Holds only the "category" key; the constructor fills it, so it is never empty.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPodcastHomeToPodcastGridFragment(@NonNull String category) {
      // The annotation alone does not stop a null from Java callers, so it is checked here and
      // again in setCategory.
      if (category == null) {
        throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("category", category);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPodcastHomeToPodcastGridFragment setCategory(@NonNull String category) {
      if (category == null) {
        throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
      }
      // Replaces the stored category and returns this, so calls can chain.
      this.arguments.put("category", category);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Always true, since the constructor stores category, so the bundle always carries it as a
      // String.
      if (arguments.containsKey("category")) {
        String category = (String) arguments.get("category");
        __outBundle.putString("category", category);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCategory() {
      // Reads the map on each call, so it reflects the latest setCategory.
      return (String) arguments.get("category");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPodcastHomeToPodcastGridFragment that = (ActionPodcastHomeToPodcastGridFragment) object;
      // Both objects always hold the key, so this passes for any two instances and the value
      // comparison below decides.
      if (arguments.containsKey("category") != that.arguments.containsKey("category")) {
        return false;
      }
      // Neither side can be null, since every write rejects null, so this reduces to equals on the
      // two strings.
      if (getCategory() != null ? !getCategory().equals(that.getCategory()) : that.getCategory() != null) {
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
      // Example: category "b" (hashCode 98) gives 31 + 98 = 129, then 129 * 31 + actionId = 3999 +
      // actionId; int overflow simply wraps.
      result = 31 * result + (getCategory() != null ? getCategory().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints, for example, ActionPodcastHomeToPodcastGridFragment(actionId=<id>){category=news}.
      return "ActionPodcastHomeToPodcastGridFragment(actionId=" + getActionId() + "){"
          + "category=" + getCategory()
          + "}";
    }

    @Override
    public int getActionId() {
      // Included in equals and hashCode, so a grid direction never equals one for another action.
      return R.id.action_podcastHome_to_podcastGridFragment;
    }
  }

  /**
   * Navigates to episode detail. episodeId is required. podcastsId is optional and is set only
   * through setPodcastsId.
   */
  public static class ActionPodcastHomeToEpisodeDetailFragment implements NavDirections {
    /**
     * Always holds "episodeId"; holds "podcastsId" only after setPodcastsId.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPodcastHomeToEpisodeDetailFragment(@NonNull String episodeId) {
      // Checked at runtime because the annotation is not enforced for Java callers.
      if (episodeId == null) {
        throw new IllegalArgumentException("Argument \"episodeId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("episodeId", episodeId);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPodcastHomeToEpisodeDetailFragment setEpisodeId(@NonNull String episodeId) {
      if (episodeId == null) {
        throw new IllegalArgumentException("Argument \"episodeId\" is marked as non-null but was passed a null value.");
      }
      // Replaces episodeId and returns this for chaining; podcastsId is left as it was.
      this.arguments.put("episodeId", episodeId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPodcastHomeToEpisodeDetailFragment setPodcastsId(@NonNull String podcastsId) {
      // Also rejects null, so once podcastsId is set it cannot go back to absent.
      if (podcastsId == null) {
        throw new IllegalArgumentException("Argument \"podcastsId\" is marked as non-null but was passed a null value.");
      }
      // After this put, getArguments sends the given value instead of "na".
      this.arguments.put("podcastsId", podcastsId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Always true, since the constructor stores episodeId.
      if (arguments.containsKey("episodeId")) {
        String episodeId = (String) arguments.get("episodeId");
        __outBundle.putString("episodeId", episodeId);
      }
      // If podcastsId was never set, the bundle still carries "na", so the destination always
      // finds the key.
      if (arguments.containsKey("podcastsId")) {
        String podcastsId = (String) arguments.get("podcastsId");
        __outBundle.putString("podcastsId", podcastsId);
      } else {
        __outBundle.putString("podcastsId", "na");
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getEpisodeId() {
      // Non-null, since every write of episodeId rejects null.
      return (String) arguments.get("episodeId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPodcastsId() {
      // Returns null until setPodcastsId is called. The "na" default exists only in getArguments.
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
      ActionPodcastHomeToEpisodeDetailFragment that = (ActionPodcastHomeToEpisodeDetailFragment) object;
      // Passes for any two instances, as both always hold episodeId.
      if (arguments.containsKey("episodeId") != that.arguments.containsKey("episodeId")) {
        return false;
      }
      // Null-safe string equality on episodeId.
      if (getEpisodeId() != null ? !getEpisodeId().equals(that.getEpisodeId()) : that.getEpisodeId() != null) {
        return false;
      }
      // A direction whose podcastsId is left unset is not equal to one set explicitly to "na",
      // even though both produce the same bundle.
      if (arguments.containsKey("podcastsId") != that.arguments.containsKey("podcastsId")) {
        return false;
      }
      // Both values are null when neither side set podcastsId, which counts as equal.
      if (getPodcastsId() != null ? !getPodcastsId().equals(that.getPodcastsId()) : that.getPodcastsId() != null) {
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
      result = 31 * result + (getEpisodeId() != null ? getEpisodeId().hashCode() : 0);
      // An unset podcastsId adds 0. Example: episodeId "e" (hashCode 101) with no podcastsId gives
      // 31 + 101 = 132, then 132 * 31 + 0 = 4092, then 4092 * 31 + actionId = 126852 + actionId.
      result = 31 * result + (getPodcastsId() != null ? getPodcastsId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the map's contents, so an unset podcastsId prints as null here.
      return "ActionPodcastHomeToEpisodeDetailFragment(actionId=" + getActionId() + "){"
          + "episodeId=" + getEpisodeId()
          + ", podcastsId=" + getPodcastsId()
          + "}";
    }

    @Override
    public int getActionId() {
      // Compared in equals and folded into hashCode after both arguments.
      return R.id.action_podcastHome_to_episodeDetailFragment;
    }
  }
}
