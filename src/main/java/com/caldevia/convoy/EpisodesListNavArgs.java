/*
 * Carries one required, non-null String, podcastId, between navigation destinations, kept in a
 * private HashMap under the key "podcastId". Instances come from fromBundle or
 * fromSavedStateHandle, which reject a missing or null value with IllegalArgumentException, or
 * from the nested Builder, which checks for null on every write and copies its map on build.
 * toBundle and toSavedStateHandle write the value back under the same key, so feeding either
 * result into the matching factory gives an equal object.
 */
package com.caldevia.convoy;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class EpisodesListNavArgs implements NavArgs {
    /**
     * Holds at most the "podcastId" entry, and every public path into an instance puts a non-null
     * String there.
     */
    private final HashMap arguments;

    private EpisodesListNavArgs() {
        this.arguments = new HashMap();
    }

    /**
     * Copies into a fresh map, so later setPodcastId calls on the same Builder leave an already
     * built instance unchanged.
     */
    private EpisodesListNavArgs(HashMap argumentsMap) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        hashMap.putAll(argumentsMap);
    }

    public static EpisodesListNavArgs fromBundle(Bundle bundle) {
        EpisodesListNavArgs __result = new EpisodesListNavArgs();
        bundle.setClassLoader(EpisodesListNavArgs.class.getClassLoader());
        // A missing key and a key present with null fail with different messages: an empty bundle
        // reaches the final throw, a bundle holding podcastId=null the inner one.
        if (bundle.containsKey("podcastId")) {
            String podcastId = bundle.getString("podcastId");
            if (podcastId != null) {
                __result.arguments.put("podcastId", podcastId);
                return __result;
            }
            throw new IllegalArgumentException("Argument \"podcastId\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"podcastId\" is missing and does not have an android:defaultValue");
    }

    public static EpisodesListNavArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        EpisodesListNavArgs __result = new EpisodesListNavArgs();
        if (savedStateHandle.contains("podcastId")) {
            // The cast runs before the null check, so a non-String stored under the key fails with
            // ClassCastException rather than IllegalArgumentException.
            String podcastId = (String) savedStateHandle.get("podcastId");
            if (podcastId != null) {
                __result.arguments.put("podcastId", podcastId);
                return __result;
            }
            throw new IllegalArgumentException("Argument \"podcastId\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"podcastId\" is missing and does not have an android:defaultValue");
    }

    public String getPodcastId() {
        return (String) this.arguments.get("podcastId");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // The guard leaves the bundle empty when the key is absent instead of storing a null
        // string.
        if (this.arguments.containsKey("podcastId")) {
            __result.putString("podcastId", (String) this.arguments.get("podcastId"));
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        if (this.arguments.containsKey("podcastId")) {
            __result.set("podcastId", (String) this.arguments.get("podcastId"));
        }
        return __result;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        EpisodesListNavArgs that = (EpisodesListNavArgs) object;
        // Key presence is compared first because getPodcastId returns null both for an absent key
        // and for a null mapping.
        if (this.arguments.containsKey("podcastId") != that.arguments.containsKey("podcastId")) {
            return false;
        }
        return getPodcastId() == null ? that.getPodcastId() == null : getPodcastId().equals(that.getPodcastId());
    }

    public int hashCode() {
        // Equal instances share a hash because both use the same id; for podcastId "a" the result
        // is 31 + 97 = 128, and an absent id gives 31.
        int result = 1 * 31;
        return result + (getPodcastId() != null ? getPodcastId().hashCode() : 0);
    }

    public String toString() {
        return "EpisodesListNavArgs{podcastId=" + getPodcastId() + "}";
    }

    public static final class Builder {
        private final HashMap arguments;

        /**
         * Copies the original's map, so changes made through this builder do not reach the
         * original instance.
         */
        public Builder(EpisodesListNavArgs original) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            hashMap.putAll(original.arguments);
        }

        /**
         * Rejects null up front, so a builder made this way always holds a non-null id.
         */
        public Builder(String podcastId) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            if (podcastId != null) {
                hashMap.put("podcastId", podcastId);
                return;
            }
            throw new IllegalArgumentException("Argument \"podcastId\" is marked as non-null but was passed a null value.");
        }

        /**
         * Can be called more than once, and each result gets its own copy of the current entries.
         */
        public EpisodesListNavArgs build() {
            EpisodesListNavArgs result = new EpisodesListNavArgs(this.arguments);
            return result;
        }

        public Builder setPodcastId(String podcastId) {
            if (podcastId != null) {
                this.arguments.put("podcastId", podcastId);
                return this;
            }
            throw new IllegalArgumentException("Argument \"podcastId\" is marked as non-null but was passed a null value.");
        }

        public String getPodcastId() {
            return (String) this.arguments.get("podcastId");
        }
    }
}
