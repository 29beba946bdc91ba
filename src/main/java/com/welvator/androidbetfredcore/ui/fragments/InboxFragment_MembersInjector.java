/*
 * Injects InboxFragment's single SharedPreferences field. injectMembers asks the stored provider
 * for a value and passes it to injectSharedPreferences, which assigns the fragment's field
 * directly.
 */
package com.welvator.androidbetfredcore.ui.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InboxFragment_MembersInjector implements MembersInjector<InboxFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public InboxFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<InboxFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new InboxFragment_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(InboxFragment instance) {
    // The value is assigned exactly as returned, with no null check, and the provider is read
    // again on each call.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  public static void injectSharedPreferences(InboxFragment instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
