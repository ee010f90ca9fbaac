/*
 * Builds navigation directions for the two moves out of the search home screen: one to a podcast
 * grid carrying a category string, one to an episode list carrying a podcast id string. A caller
 * gets an action from a static method and may replace its argument through the chained setter.
 * Navigation then reads getActionId and getArguments from the NavDirections object. Each action
 * keeps its argument in a private map keyed by the argument name, and the same name becomes the
 * Bundle key, so the destination must read that exact key.
 */
package com.caldevia.convoy.v3.ui.search;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.caldevia.convoy.R;

import java.util.HashMap;

/**
 * Holds only static factories, and the private constructor blocks instances.
 */
public class SearchHomeFragmentDirections {
    private SearchHomeFragmentDirections() {
    }

    /**
     * Starts the podcast-grid action. A null category throws IllegalArgumentException here, before
     * any navigation happens.
     */
    public static ActionSearchHomeToPodcastGridFragment actionSearchHomeToPodcastGridFragment(String category) {
        return new ActionSearchHomeToPodcastGridFragment(category);
    }

    public static ActionSearchHomeToEpisodesListFragment actionSearchHomeToEpisodesListFragment(String podcastId) {
        return new ActionSearchHomeToEpisodesListFragment(podcastId);
    }

    public static class ActionSearchHomeToPodcastGridFragment implements NavDirections {
        /**
         * Argument values keyed by argument name. The constructor always stores category, so the
         * key is present for the object's whole life and its value is never null.
         */
        private final HashMap arguments = new HashMap();

        private ActionSearchHomeToPodcastGridFragment(String category) {
            if (category == null) {
                throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("category", category);
            }
        }

        /**
         * Replaces the category and returns this same object so calls can be chained. Null is
         * rejected just as in the constructor.
         */
        public ActionSearchHomeToPodcastGridFragment setCategory(String category) {
            if (category == null) {
                throw new IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("category", category);
                return this;
            }
        }

        @Override
        public Bundle getArguments() {
            // A new Bundle is built on each call, so changing it does not alter this action.
            // Because the key is always present, the bundle always carries category as a string.
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("category")) {
                String category = (String) this.arguments.get("category");
                __result.putString("category", category);
            }

            return __result;
        }

        public String getCategory() {
            return (String) this.arguments.get("category");
        }

        @Override
        public int getActionId() {
            // Resource id of the action that leads to the podcast grid. It also takes part in
            // equals and hashCode.
            return R.id.action_searchHome_to_podcastGridFragment;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ActionSearchHomeToPodcastGridFragment that = (ActionSearchHomeToPodcastGridFragment) object;
                // Two actions are equal when they agree on whether the key is present, then on
                // category, then on action id. The null-category branch cannot be reached through
                // these methods, since null is refused.
                if (this.arguments.containsKey("category") != that.arguments.containsKey("category")) {
                    return false;
                } else if (this.getCategory() != null ? this.getCategory().equals(that.getCategory()) : that.getCategory() == null) {
                    return this.getActionId() == that.getActionId();
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Mixes category and action id with the multiplier 31, giving 31 * (31 +
            // category.hashCode()) + actionId, so actions that are equal also hash alike.
            result = 31 * result + (this.getCategory() != null ? this.getCategory().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            // For category "news" this prints
            // ActionSearchHomeToPodcastGridFragment(actionId=<id>){category=news}.
            return "ActionSearchHomeToPodcastGridFragment(actionId=" + this.getActionId() + "){category=" + this.getCategory() + "}";
        }
    }

    /**
     * Same shape as the podcast-grid action, but it carries the podcast id that the episode list
     * needs.
     */
    public static class ActionSearchHomeToEpisodesListFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Stores the podcast id. Null is rejected, so getPodcastId never returns null for an
         * object built here.
         */
        private ActionSearchHomeToEpisodesListFragment(String podcastId) {
            if (podcastId == null) {
                throw new IllegalArgumentException("Argument \"podcastId\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("podcastId", podcastId);
            }
        }

        public ActionSearchHomeToEpisodesListFragment setPodcastId(String podcastId) {
            if (podcastId == null) {
                throw new IllegalArgumentException("Argument \"podcastId\" is marked as non-null but was passed a null value.");
            } else {
                this.arguments.put("podcastId", podcastId);
                return this;
            }
        }

        @Override
        public Bundle getArguments() {
            // Copies podcastId into a new Bundle under the key "podcastId", which the episode list
            // must read back under that exact name.
            Bundle __result = new Bundle();
            if (this.arguments.containsKey("podcastId")) {
                String podcastId = (String) this.arguments.get("podcastId");
                __result.putString("podcastId", podcastId);
            }

            return __result;
        }

        public String getPodcastId() {
            return (String) this.arguments.get("podcastId");
        }

        @Override
        public int getActionId() {
            return R.id.action_searchHome_to_episodesListFragment;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            } else if (object != null && this.getClass() == object.getClass()) {
                ActionSearchHomeToEpisodesListFragment that = (ActionSearchHomeToEpisodesListFragment) object;
                // Compares key presence, then podcast id, then action id, so two actions built
                // with equal ids compare equal.
                if (this.arguments.containsKey("podcastId") != that.arguments.containsKey("podcastId")) {
                    return false;
                } else if (this.getPodcastId() != null ? this.getPodcastId().equals(that.getPodcastId()) : that.getPodcastId() == null) {
                    return this.getActionId() == that.getActionId();
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Same formula as the grid action: 31 * (31 + podcastId.hashCode()) + actionId.
            result = 31 * result + (this.getPodcastId() != null ? this.getPodcastId().hashCode() : 0);
            result = 31 * result + this.getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionSearchHomeToEpisodesListFragment(actionId=" + this.getActionId() + "){podcastId=" + this.getPodcastId() + "}";
        }
    }
}
