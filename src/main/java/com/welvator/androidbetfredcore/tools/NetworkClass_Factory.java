/*
 * Builds NetworkClass objects for Dagger. Each get call reads a Context from the held provider and
 * passes it to newInstance, which runs the constructor, so every call returns a new NetworkClass
 * and never a cached one.
 */
package com.welvator.androidbetfredcore.tools;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkClass_Factory implements Factory<NetworkClass> {
  private final Provider<Context> contextProvider;

  public NetworkClass_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkClass get() {
    return newInstance(contextProvider.get());
  }

  public static NetworkClass_Factory create(Provider<Context> contextProvider) {
    return new NetworkClass_Factory(contextProvider);
  }

  public static NetworkClass newInstance(Context context) {
    return new NetworkClass(context);
  }
}
