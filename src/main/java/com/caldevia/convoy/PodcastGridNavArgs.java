/*
 * Carries one required, non-null String, categoryId, between navigation destinations, kept in a
 * private HashMap under the key "categoryId". fromBundle and fromSavedStateHandle build an
 * instance from saved input and throw IllegalArgumentException when the key is missing or maps to
 * null. The nested Builder offers the same null check and hands a copy of its map to each built
 * instance. toBundle and toSavedStateHandle write the id back under the same key, so reading
 * either result with the matching factory gives an equal object.
 */
package com.caldevia.convoy;

import android.os.Bundle;

import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PodcastGridNavArgs implements NavArgs {
    /**
     * Only ever holds the "categoryId" entry, and each public way of obtaining an instance stores
     * a non-null String there.
     */
    private final HashMap arguments;

    private PodcastGridNavArgs() {
        this.arguments = new HashMap();
    }

    /**
     * Uses a new map rather than the builder's own, so a built instance does not change when the
     * builder is edited afterwards.
     */
    private PodcastGridNavArgs(HashMap argumentsMap) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        hashMap.putAll(argumentsMap);
    }

    public static PodcastGridNavArgs fromBundle(Bundle bundle) {
        PodcastGridNavArgs __result = new PodcastGridNavArgs();
        bundle.setClassLoader(PodcastGridNavArgs.class.getClassLoader());
        // An absent key ends at the final throw, while a key mapped to null is caught by the inner
        // check with its own message.
        if (bundle.containsKey("categoryId")) {
            String categoryId = bundle.getString("categoryId");
            if (categoryId != null) {
                __result.arguments.put("categoryId", categoryId);
                return __result;
            }
            throw new IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue");
    }

    public static PodcastGridNavArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        PodcastGridNavArgs __result = new PodcastGridNavArgs();
        if (savedStateHandle.contains("categoryId")) {
            // A non-String value under the key makes this cast throw ClassCastException before the
            // null check is reached.
            String categoryId = (String) savedStateHandle.get("categoryId");
            if (categoryId != null) {
                __result.arguments.put("categoryId", categoryId);
                return __result;
            }
            throw new IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue");
    }

    public String getCategoryId() {
        return (String) this.arguments.get("categoryId");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Writes nothing when the key is absent, leaving an empty bundle rather than a null entry.
        if (this.arguments.containsKey("categoryId")) {
            __result.putString("categoryId", (String) this.arguments.get("categoryId"));
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
        // Same guard as toBundle: an absent key yields an empty handle.
        if (this.arguments.containsKey("categoryId")) {
            __result.set("categoryId", (String) this.arguments.get("categoryId"));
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
        PodcastGridNavArgs that = (PodcastGridNavArgs) object;
        // Presence is checked separately because getCategoryId gives null for an absent key as
        // well as for a null value.
        if (this.arguments.containsKey("categoryId") != that.arguments.containsKey("categoryId")) {
            return false;
        }
        return getCategoryId() == null ? that.getCategoryId() == null : getCategoryId().equals(that.getCategoryId());
    }

    public int hashCode() {
        // Matches equals by hashing only the id; for categoryId "7" the result is 31 + 55 = 86,
        // and with no id it stays 31.
        int result = 1 * 31;
        return result + (getCategoryId() != null ? getCategoryId().hashCode() : 0);
    }

    public String toString() {
        return "PodcastGridNavArgs{categoryId=" + getCategoryId() + "}";
    }

    public static final class Builder {
        private final HashMap arguments;

        /**
         * Takes a copy of the original's entries, so setting a new id here leaves the original
         * unchanged.
         */
        public Builder(PodcastGridNavArgs original) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            hashMap.putAll(original.arguments);
        }

        /**
         * Throws on null immediately, so the builder never starts without an id.
         */
        public Builder(String categoryId) {
            HashMap hashMap = new HashMap();
            this.arguments = hashMap;
            if (categoryId != null) {
                hashMap.put("categoryId", categoryId);
                return;
            }
            throw new IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.");
        }

        /**
         * Each call makes a separate instance with its own snapshot of the entries.
         */
        public PodcastGridNavArgs build() {
            PodcastGridNavArgs result = new PodcastGridNavArgs(this.arguments);
            return result;
        }

        /**
         * Returns this builder so calls can be chained before build.
         */
        public Builder setCategoryId(String categoryId) {
            if (categoryId != null) {
                this.arguments.put("categoryId", categoryId);
                return this;
            }
            throw new IllegalArgumentException("Argument \"categoryId\" is marked as non-null but was passed a null value.");
        }

        public String getCategoryId() {
            return (String) this.arguments.get("categoryId");
        }
    }
}
