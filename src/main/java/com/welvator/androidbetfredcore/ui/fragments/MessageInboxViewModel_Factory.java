/*
 * Creates MessageInboxViewModel objects. get() obtains a SharedPreferences from the provider and
 * hands it to newInstance, which invokes the constructor; create() only wraps the provider in a
 * new factory.
 */
package com.welvator.androidbetfredcore.ui.fragments;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageInboxViewModel_Factory implements Factory<MessageInboxViewModel> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public MessageInboxViewModel_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public MessageInboxViewModel get() {
    // Each get() constructs a new view model instead of caching one, so two calls yield two
    // distinct objects.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static MessageInboxViewModel_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new MessageInboxViewModel_Factory(sharedPreferencesProvider);
  }

  public static MessageInboxViewModel newInstance(SharedPreferences sharedPreferences) {
    return new MessageInboxViewModel(sharedPreferences);
  }
}
