/*
 * Lets Dagger build a PreferenceMigrator through ActivityModule.providePreferenceMigrator, from
 * two SharedPreferences stores. Since both dependencies share one type, the factory keeps them in
 * separate providers and passes them positionally. create and the static providePreferenceMigrator
 * are the two ways Dagger reaches it.
 */
package com.welvator.androidbetfredcore.di.activity;

import android.content.SharedPreferences;

import com.welvator.androidbetfredcore.tools.PreferenceMigrator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a PreferenceMigrator from the plain store and the encrypted one, in that order; only the qualifier tells the two providers apart.
 */
public final class ActivityModule_ProvidePreferenceMigratorFactory implements Factory<PreferenceMigrator> {
  private final Provider<SharedPreferences> sharedPrefsProvider;

  /**
   * Same type as sharedPrefsProvider, so only its position in the constructor and in create
   * decides which store it is.
   */
  private final Provider<SharedPreferences> encryptedPrefProvider;

  public ActivityModule_ProvidePreferenceMigratorFactory(Provider<SharedPreferences> sharedPrefsProvider, Provider<SharedPreferences> encryptedPrefProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.encryptedPrefProvider = encryptedPrefProvider;
  }

  @Override
  public PreferenceMigrator get() {
    // The order matters because both arguments are SharedPreferences. Swapping the providers would
    // still compile but hand the migrator its stores reversed.
    return providePreferenceMigrator(sharedPrefsProvider.get(), encryptedPrefProvider.get());
  }

  public static ActivityModule_ProvidePreferenceMigratorFactory create(Provider<SharedPreferences> sharedPrefsProvider, Provider<SharedPreferences> encryptedPrefProvider) {
    return new ActivityModule_ProvidePreferenceMigratorFactory(sharedPrefsProvider, encryptedPrefProvider);
  }

  public static PreferenceMigrator providePreferenceMigrator(SharedPreferences sharedPrefs, SharedPreferences encryptedPref) {
    // checkNotNullFromProvides throws if the module returns null, rather than injecting a null
    // migrator.
    return Preconditions.checkNotNullFromProvides(ActivityModule.INSTANCE.providePreferenceMigrator(sharedPrefs, encryptedPref));
  }
}
