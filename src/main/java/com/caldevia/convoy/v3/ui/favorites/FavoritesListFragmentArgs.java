/*
 * Carries the single required section argument into the favorites list screen and converts it
 * between a map, a Bundle and a SavedStateHandle. fromBundle and fromSavedStateHandle throw
 * IllegalArgumentException when section is absent or null, so every instance they return holds a
 * non-null section. toBundle and toSavedStateHandle write it back under the same key. Builder
 * starts from an existing instance or from a section and lets the section be replaced. build
 * copies the builder's map into a new instance.
 */
package com.caldevia.convoy.v3.ui.favorites;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class FavoritesListFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name, read by the getter, both conversions, equals and hashCode.
   */
  private final HashMap arguments = new HashMap();

  private FavoritesListFragmentArgs() {
  }

  private FavoritesListFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries, so later builder edits do not alter this instance.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static FavoritesListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    FavoritesListFragmentArgs __result = new FavoritesListFragmentArgs();
    // The class loader is set before any read, because the Bundle may need it when unparcelling
    // its contents.
    bundle.setClassLoader(FavoritesListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("section")) {
      String section;
      section = bundle.getString("section");
      if (section == null) {
        throw new IllegalArgumentException("Argument \"section\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("section", section);
    }
    else {
      // Thrown when the key is absent. A key present with a null value fails at the check above
      // instead, so both cases raise IllegalArgumentException with different messages.
      throw new IllegalArgumentException("Required argument \"section\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static FavoritesListFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    FavoritesListFragmentArgs __result = new FavoritesListFragmentArgs();
    if (savedStateHandle.contains("section")) {
      String section;
      // SavedStateHandle.get is generic, so the assignment casts to String. A non-String value
      // stored under section fails here with ClassCastException.
      section = savedStateHandle.get("section");
      if (section == null) {
        throw new IllegalArgumentException("Argument \"section\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("section", section);
    }
    else {
      throw new IllegalArgumentException("Required argument \"section\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getSection() {
    return (String) arguments.get("section");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Instances from fromBundle, fromSavedStateHandle or the String builder always have this key.
    // Only a Builder copied from an instance without it would skip it.
    if (arguments.containsKey("section")) {
      String section = (String) arguments.get("section");
      __result.putString("section", section);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("section")) {
      String section = (String) arguments.get("section");
      __result.set("section", section);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    FavoritesListFragmentArgs that = (FavoritesListFragmentArgs) object;
    // Unlike the navigation actions, equality rests only on section, because these arguments carry
    // no action id.
    if (arguments.containsKey("section") != that.arguments.containsKey("section")) {
      return false;
    }
    if (getSection() != null ? !getSection().equals(that.getSection()) : that.getSection() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // 31*1 plus the section's hash; for example, 31 when section is null.
    result = 31 * result + (getSection() != null ? getSection().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "FavoritesListFragmentArgs{"
        + "section=" + getSection()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(FavoritesListFragmentArgs original) {
      // Copies the original's map, so changes made through the builder leave the original
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String section) {
      if (section == null) {
        throw new IllegalArgumentException("Argument \"section\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("section", section);
    }

    @NonNull
    public FavoritesListFragmentArgs build() {
      // Each build call copies the current map, so repeated builds give independent instances.
      FavoritesListFragmentArgs result = new FavoritesListFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setSection(@NonNull String section) {
      if (section == null) {
        throw new IllegalArgumentException("Argument \"section\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("section", section);
      return this;
    }

    @SuppressWarnings({"unchecked","GetterOnBuilder"})
    @NonNull
    public String getSection() {
      return (String) arguments.get("section");
    }
  }
}
