/*
 * Builds WebActivityViewModel objects for the dependency graph. get() takes a DeepLinkDataHolder
 * from the stored provider and passes it to newInstance, which calls the constructor directly.
 */
package com.welvator.androidbetfredcore.ui.activities.web;

import com.welvator.androidbetfredcore.models.DeepLinkDataHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebActivityViewModel_Factory implements Factory<WebActivityViewModel> {
  private final Provider<DeepLinkDataHolder> deeplinkDataProvider;

  public WebActivityViewModel_Factory(Provider<DeepLinkDataHolder> deeplinkDataProvider) {
    this.deeplinkDataProvider = deeplinkDataProvider;
  }

  @Override
  public WebActivityViewModel get() {
    // The provider is queried on every call, so each get() returns a new view model; whether the
    // DeepLinkDataHolder is shared depends on how that provider is bound.
    return newInstance(deeplinkDataProvider.get());
  }

  public static WebActivityViewModel_Factory create(
      Provider<DeepLinkDataHolder> deeplinkDataProvider) {
    return new WebActivityViewModel_Factory(deeplinkDataProvider);
  }

  public static WebActivityViewModel newInstance(DeepLinkDataHolder deeplinkData) {
    return new WebActivityViewModel(deeplinkData);
  }
}
