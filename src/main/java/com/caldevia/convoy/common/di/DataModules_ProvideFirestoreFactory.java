/*
 * Hands out a FirebaseFirestore from the module's provideFirestore; because it takes no inputs,
 * create() shares a single factory object rather than building a new one.
 */
package com.caldevia.convoy.common.di;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger generated code for calling
 * {@code com.caldevia.convoy.common.di.DataModules.provideFirestore()}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DataModules_ProvideFirestoreFactory implements Factory<FirebaseFirestore> {
  @Override
  public FirebaseFirestore get() {
    return provideFirestore();
  }

  public static DataModules_ProvideFirestoreFactory create() {
    // Each call returns the same object, so callers should not expect separate instances.
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseFirestore provideFirestore() {
    return Preconditions.checkNotNullFromProvides(DataModules.INSTANCE.provideFirestore());
  }

  // The JVM initializes this holder on first access, which creates INSTANCE lazily and exactly
  // once without explicit locking.
  private static final class InstanceHolder {
    static final DataModules_ProvideFirestoreFactory INSTANCE = new DataModules_ProvideFirestoreFactory();
  }
}
