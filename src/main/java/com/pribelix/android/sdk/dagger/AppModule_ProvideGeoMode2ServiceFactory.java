/*
 * Adapts AppModule.provideGeoMode2Service to Dagger's Factory interface, reading the flag and
 * wrapping the implementation provider on each get call.
 */
package com.pribelix.android.sdk.dagger;

import com.pribelix.android.sdk.internal.location.geo.GeoMode2Service;
import com.pribelix.android.sdk.internal.location.geo.GeoMode2ServiceImpl;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideGeoMode2ServiceFactory implements Factory<GeoMode2Service> {
  private final Provider<Boolean> hasGoogleDependenciesProvider;

  private final Provider<GeoMode2ServiceImpl> geoMode2ServiceProvider;

  public AppModule_ProvideGeoMode2ServiceFactory(
      Provider<Boolean> hasGoogleDependenciesProvider,
      Provider<GeoMode2ServiceImpl> geoMode2ServiceProvider) {
    this.hasGoogleDependenciesProvider = hasGoogleDependenciesProvider;
    this.geoMode2ServiceProvider = geoMode2ServiceProvider;
  }

  @Override
  public GeoMode2Service get() {
    // A new DoubleCheck Lazy is made per call, so the implementation is only pulled from its
    // provider when the flag is true. Unlike most factories here, the result is not checked for
    // null, which lets the false case pass null through to the requester.
    return provideGeoMode2Service(hasGoogleDependenciesProvider.get(), DoubleCheck.lazy(geoMode2ServiceProvider));
  }

  public static AppModule_ProvideGeoMode2ServiceFactory create(
      Provider<Boolean> hasGoogleDependenciesProvider,
      Provider<GeoMode2ServiceImpl> geoMode2ServiceProvider) {
    return new AppModule_ProvideGeoMode2ServiceFactory(hasGoogleDependenciesProvider, geoMode2ServiceProvider);
  }

  public static GeoMode2Service provideGeoMode2Service(Boolean hasGoogleDependencies, Lazy<GeoMode2ServiceImpl> geoMode2Service) {
    return AppModule.provideGeoMode2Service(hasGoogleDependencies, geoMode2Service);
  }
}
