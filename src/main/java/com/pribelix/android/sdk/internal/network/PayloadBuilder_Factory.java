/*
 * Factory for PayloadBuilder that implements dagger's Factory and holds one provider per
 * constructor argument. get asks each provider in constructor order: Settings, then
 * PlatformDetails, then AppDetails. It builds a new PayloadBuilder on every call, since nothing in
 * this class caches the result.
 */
package com.pribelix.android.sdk.internal.network;

import com.pribelix.android.sdk.internal.AppDetails;
import com.pribelix.android.sdk.internal.PlatformDetails;
import com.pribelix.android.sdk.internal.settings.Settings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayloadBuilder_Factory implements Factory<PayloadBuilder> {
  private final Provider<Settings> settingsProvider;

  private final Provider<PlatformDetails> platformDetailsProvider;

  private final Provider<AppDetails> appDetailsProvider;

  public PayloadBuilder_Factory(
      Provider<Settings> settingsProvider,
      Provider<PlatformDetails> platformDetailsProvider,
      Provider<AppDetails> appDetailsProvider) {
    this.settingsProvider = settingsProvider;
    this.platformDetailsProvider = platformDetailsProvider;
    this.appDetailsProvider = appDetailsProvider;
  }

  @Override
  public PayloadBuilder get() {
    return newInstance(settingsProvider.get(), platformDetailsProvider.get(), appDetailsProvider.get());
  }

  public static PayloadBuilder_Factory create(
      Provider<Settings> settingsProvider,
      Provider<PlatformDetails> platformDetailsProvider,
      Provider<AppDetails> appDetailsProvider) {
    return new PayloadBuilder_Factory(settingsProvider, platformDetailsProvider, appDetailsProvider);
  }

  /**
   * newInstance skips the providers, which suits a caller that already holds all three
   * dependencies. create only wraps the providers.
   */
  public static PayloadBuilder newInstance(Settings settings, PlatformDetails platformDetails, AppDetails appDetails) {
    return new PayloadBuilder(settings, platformDetails, appDetails);
  }
}
