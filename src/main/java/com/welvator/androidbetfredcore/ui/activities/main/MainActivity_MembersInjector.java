/*
 * Sets the four injected fields of a MainActivity. The two fields inherited from
 * LocationBaseActivity are written through that class's static setters, and the encrypted
 * preferences and the ShortcutBuilder are written here. Each value is read from its provider only
 * when injectMembers runs.
 */
package com.welvator.androidbetfredcore.ui.activities.main;

import android.content.SharedPreferences;

import com.welvator.androidbetfredcore.di.EncryptedPref;
import com.welvator.androidbetfredcore.tools.GPSChecker;
import com.welvator.androidbetfredcore.tools.ShortcutBuilder;
import com.welvator.androidbetfredcore.ui.activities.location.LocationBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<SharedPreferences> sharedPrefProvider;

  private final Provider<GPSChecker> gPSCheckerProvider;

  /**
   * This has the same type as sharedPrefProvider, and the two are told apart only by their
   * position in the constructor. Swapping them at a call site would still compile but put the
   * wrong preferences into each field.
   */
  private final Provider<SharedPreferences> encryptedPrefProvider;

  private final Provider<ShortcutBuilder> shortcutBuilderProvider;

  public MainActivity_MembersInjector(Provider<SharedPreferences> sharedPrefProvider,
      Provider<GPSChecker> gPSCheckerProvider,
      Provider<SharedPreferences> encryptedPrefProvider,
      Provider<ShortcutBuilder> shortcutBuilderProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
    this.gPSCheckerProvider = gPSCheckerProvider;
    this.encryptedPrefProvider = encryptedPrefProvider;
    this.shortcutBuilderProvider = shortcutBuilderProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<SharedPreferences> sharedPrefProvider,
      Provider<GPSChecker> gPSCheckerProvider, Provider<SharedPreferences> encryptedPrefProvider,
      Provider<ShortcutBuilder> shortcutBuilderProvider) {
    return new MainActivity_MembersInjector(sharedPrefProvider, gPSCheckerProvider, encryptedPrefProvider, shortcutBuilderProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Base-class fields are set first through LocationBaseActivity_MembersInjector, so they are
    // assigned exactly as for a plain LocationBaseActivity.
    LocationBaseActivity_MembersInjector.injectSharedPref(instance, sharedPrefProvider.get());
    LocationBaseActivity_MembersInjector.injectGPSChecker(instance, gPSCheckerProvider.get());
    injectEncryptedPref(instance, encryptedPrefProvider.get());
    injectShortcutBuilder(instance, shortcutBuilderProvider.get());
  }

  /**
   * The EncryptedPref qualifier marks which SharedPreferences binding this setter expects, as
   * distinct from the plain sharedPref one.
   */
  @EncryptedPref
  public static void injectEncryptedPref(MainActivity instance, SharedPreferences encryptedPref) {
    instance.encryptedPref = encryptedPref;
  }

  public static void injectShortcutBuilder(MainActivity instance, ShortcutBuilder shortcutBuilder) {
    instance.shortcutBuilder = shortcutBuilder;
  }
}
