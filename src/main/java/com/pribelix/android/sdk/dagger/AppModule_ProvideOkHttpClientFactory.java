/*
 * Adapts AppModule.provideOkHttpClient to Dagger's Factory interface; it needs no inputs, so one
 * shared factory object serves every caller.
 */
package com.pribelix.android.sdk.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    return provideOkHttpClient();
  }

  public static AppModule_ProvideOkHttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient provideOkHttpClient() {
    return Preconditions.checkNotNullFromProvides(AppModule.provideOkHttpClient());
  }

  /**
   * Holder class defers creating that shared factory until create is first called, relying on JVM
   * class initialization to run it exactly once.
   */
  private static final class InstanceHolder {
    private static final AppModule_ProvideOkHttpClientFactory INSTANCE = new AppModule_ProvideOkHttpClientFactory();
  }
}
