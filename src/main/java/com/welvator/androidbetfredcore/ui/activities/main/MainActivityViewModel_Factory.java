/*
 * Builds MainActivityViewModel objects from a SharedPreferences, a DeepLinkDataHolder and the
 * Application. get reads the three providers in that order when it is called and passes the values
 * to newInstance, which calls the constructor. create wraps the providers in a factory, and each
 * get call returns a new view model.
 */
package com.welvator.androidbetfredcore.ui.activities.main;

import android.app.Application;
import android.content.SharedPreferences;

import com.welvator.androidbetfredcore.models.DeepLinkDataHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  private final Provider<SharedPreferences> sharedPrefProvider;

  private final Provider<DeepLinkDataHolder> deeplinkDataProvider;

  private final Provider<Application> applicationProvider;

  public MainActivityViewModel_Factory(Provider<SharedPreferences> sharedPrefProvider,
      Provider<DeepLinkDataHolder> deeplinkDataProvider,
      Provider<Application> applicationProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
    this.deeplinkDataProvider = deeplinkDataProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // Arguments follow the constructor order: preferences, then the deep link holder, then the
    // Application. Because the three types differ, a wrong order would fail to compile.
    return newInstance(sharedPrefProvider.get(), deeplinkDataProvider.get(), applicationProvider.get());
  }

  public static MainActivityViewModel_Factory create(
      Provider<SharedPreferences> sharedPrefProvider,
      Provider<DeepLinkDataHolder> deeplinkDataProvider,
      Provider<Application> applicationProvider) {
    return new MainActivityViewModel_Factory(sharedPrefProvider, deeplinkDataProvider, applicationProvider);
  }

  public static MainActivityViewModel newInstance(SharedPreferences sharedPref,
      DeepLinkDataHolder deeplinkData, Application application) {
    return new MainActivityViewModel(sharedPref, deeplinkData, application);
  }
}
