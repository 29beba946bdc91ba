/*
 * Fills the two injected fields of a LocationBaseActivity, its SharedPreferences and its
 * GPSChecker, by assigning them directly. injectMembers reads each value from its provider and
 * hands it to a static setter. MainActivity_MembersInjector also calls these setters, so the
 * base-class fields are set the same way for subclasses.
 */
package com.welvator.androidbetfredcore.ui.activities.location;

import android.content.SharedPreferences;

import com.welvator.androidbetfredcore.tools.GPSChecker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationBaseActivity_MembersInjector implements MembersInjector<LocationBaseActivity> {
  private final Provider<SharedPreferences> sharedPrefProvider;

  private final Provider<GPSChecker> gPSCheckerProvider;

  public LocationBaseActivity_MembersInjector(Provider<SharedPreferences> sharedPrefProvider,
      Provider<GPSChecker> gPSCheckerProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
    this.gPSCheckerProvider = gPSCheckerProvider;
  }

  public static MembersInjector<LocationBaseActivity> create(
      Provider<SharedPreferences> sharedPrefProvider,
      Provider<GPSChecker> gPSCheckerProvider) {
    return new LocationBaseActivity_MembersInjector(sharedPrefProvider, gPSCheckerProvider);
  }

  @Override
  public void injectMembers(LocationBaseActivity instance) {
    // Providers are read when injection runs, not when this injector is built, so each
    // injectMembers call gets whatever the providers supply at that moment.
    injectSharedPref(instance, sharedPrefProvider.get());
    injectGPSChecker(instance, gPSCheckerProvider.get());
  }

  public static void injectSharedPref(LocationBaseActivity instance, SharedPreferences sharedPref) {
    instance.sharedPref = sharedPref;
  }

  public static void injectGPSChecker(LocationBaseActivity instance, GPSChecker gPSChecker) {
    instance.gPSChecker = gPSChecker;
  }
}
