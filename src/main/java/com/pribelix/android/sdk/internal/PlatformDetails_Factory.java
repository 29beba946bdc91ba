/*
 * Dagger factory for PlatformDetails: get pulls a Context from the provider on each call and
 * passes it to newInstance, which builds a new PlatformDetails; create only wraps the constructor.
 */
package com.pribelix.android.sdk.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlatformDetails_Factory implements Factory<PlatformDetails> {
  private final Provider<Context> contextProvider;

  public PlatformDetails_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PlatformDetails get() {
    return newInstance(contextProvider.get());
  }

  public static PlatformDetails_Factory create(Provider<Context> contextProvider) {
    return new PlatformDetails_Factory(contextProvider);
  }

  public static PlatformDetails newInstance(Context context) {
    return new PlatformDetails(context);
  }
}
