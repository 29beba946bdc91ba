/*
 * Injects MainApplication's sharedPref field. injectMembers pulls one SharedPreferences from the
 * provider on every call and writes it into the field through the static injectSharedPref. Callers
 * can also use injectSharedPref to set a value without a provider.
 */
package com.welvator.androidbetfredcore;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainApplication_MembersInjector implements MembersInjector<MainApplication> {
  private final Provider<SharedPreferences> sharedPrefProvider;

  public MainApplication_MembersInjector(Provider<SharedPreferences> sharedPrefProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
  }

  public static MembersInjector<MainApplication> create(
      Provider<SharedPreferences> sharedPrefProvider) {
    return new MainApplication_MembersInjector(sharedPrefProvider);
  }

  @Override
  public void injectMembers(MainApplication instance) {
    injectSharedPref(instance, sharedPrefProvider.get());
  }

  // Writes the field directly, so the field must be accessible from this package.
  public static void injectSharedPref(MainApplication instance, SharedPreferences sharedPref) {
    instance.sharedPref = sharedPref;
  }
}
