/*
 * Fills the injectable fields of an existing CustomFirebaseManager, and only its sharedPreferences
 * field is set, taken from the provider at the moment injectMembers runs. The static
 * injectSharedPreferences lets the assignment happen with a value already in hand.
 */
package com.welvator.androidbetfredcore.notifications;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomFirebaseManager_MembersInjector implements MembersInjector<CustomFirebaseManager> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public CustomFirebaseManager_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<CustomFirebaseManager> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new CustomFirebaseManager_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(CustomFirebaseManager instance) {
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(CustomFirebaseManager instance,
      SharedPreferences sharedPreferences) {
    // Writes straight to the field, so the field must not be private and must be visible from this
    // package; any earlier value is overwritten.
    instance.sharedPreferences = sharedPreferences;
  }
}
