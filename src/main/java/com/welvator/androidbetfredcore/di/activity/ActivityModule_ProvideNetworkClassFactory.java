/*
 * Lets Dagger build a NetworkClass through ActivityModule.provideNetworkClass, either through a
 * Factory instance made by create or by calling the static provideNetworkClass with the Context it
 * already has.
 */
package com.welvator.androidbetfredcore.di.activity;

import android.content.Context;

import com.welvator.androidbetfredcore.tools.NetworkClass;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a NetworkClass around the Context bound in the activity component.
 */
public final class ActivityModule_ProvideNetworkClassFactory implements Factory<NetworkClass> {
  private final Provider<Context> contextProvider;

  public ActivityModule_ProvideNetworkClassFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkClass get() {
    // The Context is fetched and a NetworkClass requested on every get, so this factory keeps no
    // single NetworkClass.
    return provideNetworkClass(contextProvider.get());
  }

  public static ActivityModule_ProvideNetworkClassFactory create(Provider<Context> contextProvider) {
    return new ActivityModule_ProvideNetworkClassFactory(contextProvider);
  }

  public static NetworkClass provideNetworkClass(Context context) {
    // If the module returns null, checkNotNullFromProvides throws, so injection sites never
    // receive a null NetworkClass.
    return Preconditions.checkNotNullFromProvides(ActivityModule.INSTANCE.provideNetworkClass(context));
  }
}
