/*
 * Builds LocationViewModel objects from a LocationRepository and the Application, each read from
 * its own provider when get runs. Because a Dagger Factory is itself a Provider, a
 * LocationRepository_Factory can be passed as the repository provider.
 */
package com.welvator.androidbetfredcore.ui.activities.location;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationViewModel_Factory implements Factory<LocationViewModel> {
  private final Provider<LocationRepository> repoProvider;

  private final Provider<Application> applicationProvider;

  public LocationViewModel_Factory(Provider<LocationRepository> repoProvider,
      Provider<Application> applicationProvider) {
    this.repoProvider = repoProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocationViewModel get() {
    // Each call constructs a fresh view model with the repository first and the Application
    // second.
    return newInstance(repoProvider.get(), applicationProvider.get());
  }

  public static LocationViewModel_Factory create(Provider<LocationRepository> repoProvider,
      Provider<Application> applicationProvider) {
    return new LocationViewModel_Factory(repoProvider, applicationProvider);
  }

  public static LocationViewModel newInstance(LocationRepository repo, Application application) {
    return new LocationViewModel(repo, application);
  }
}
