/*
 * Dagger factory for AppDetails: get asks the context provider for a Context on every call and
 * hands it to newInstance, which builds a new AppDetails; create only wraps the constructor.
 */
package com.pribelix.android.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppDetails_Factory implements Factory<AppDetails> {
  private final Provider<Context> contextProvider;

  public AppDetails_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDetails get() {
    return newInstance(contextProvider.get());
  }

  public static AppDetails_Factory create(Provider<Context> contextProvider) {
    return new AppDetails_Factory(contextProvider);
  }

  public static AppDetails newInstance(Context context) {
    return new AppDetails(context);
  }
}
