/*
 * Injects a SplashFragment in two stages. The four fields it shares with OnboardingBaseFragment
 * are set through that class's static setters, and then its own PreferenceMigrator field is set
 * here. The constructor keeps five providers, one per field, and injectMembers reads each once per
 * call. Because the shared setters accept an OnboardingBaseFragment, SplashFragment must be
 * assignable to that type for this to compile.
 */
package com.welvator.androidbetfredcore.ui.fragments;

import android.content.SharedPreferences;

import com.welvator.androidbetfredcore.tools.GPSChecker;
import com.welvator.androidbetfredcore.tools.NetworkClass;
import com.welvator.androidbetfredcore.tools.PermissionManager;
import com.welvator.androidbetfredcore.tools.PreferenceMigrator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  private final Provider<SharedPreferences> sharedPrefProvider;

  private final Provider<NetworkClass> networkProvider;

  private final Provider<GPSChecker> gPSCheckerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<PreferenceMigrator> prefMigratorProvider;

  public SplashFragment_MembersInjector(Provider<SharedPreferences> sharedPrefProvider,
      Provider<NetworkClass> networkProvider, Provider<GPSChecker> gPSCheckerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<PreferenceMigrator> prefMigratorProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
    this.networkProvider = networkProvider;
    this.gPSCheckerProvider = gPSCheckerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.prefMigratorProvider = prefMigratorProvider;
  }

  public static MembersInjector<SplashFragment> create(
      Provider<SharedPreferences> sharedPrefProvider, Provider<NetworkClass> networkProvider,
      Provider<GPSChecker> gPSCheckerProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<PreferenceMigrator> prefMigratorProvider) {
    return new SplashFragment_MembersInjector(sharedPrefProvider, networkProvider, gPSCheckerProvider, permissionManagerProvider, prefMigratorProvider);
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    // Reusing the base setters assigns the inherited fields the same way as for a plain
    // OnboardingBaseFragment. These calls are listed one by one, so a field added to the base
    // injector must also be added here.
    OnboardingBaseFragment_MembersInjector.injectSharedPref(instance, sharedPrefProvider.get());
    OnboardingBaseFragment_MembersInjector.injectNetwork(instance, networkProvider.get());
    OnboardingBaseFragment_MembersInjector.injectGPSChecker(instance, gPSCheckerProvider.get());
    OnboardingBaseFragment_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    // The subclass's own field is written last, after all the inherited ones.
    injectPrefMigrator(instance, prefMigratorProvider.get());
  }

  /**
   * Assigns the migrator directly, with no null check, so the field must be visible from this
   * package.
   */
  public static void injectPrefMigrator(SplashFragment instance, PreferenceMigrator prefMigrator) {
    instance.prefMigrator = prefMigrator;
  }
}
