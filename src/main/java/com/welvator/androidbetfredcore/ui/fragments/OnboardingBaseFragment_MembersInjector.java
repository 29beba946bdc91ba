/*
 * Injects the four fields of OnboardingBaseFragment: preferences, NetworkClass, GPSChecker and
 * PermissionManager. The constructor keeps one provider per field. injectMembers pulls a value
 * from each in a fixed order and passes it to a public static setter that writes the field.
 * Because those setters take an OnboardingBaseFragment, subclass injectors such as
 * SplashFragment's can reuse them for the inherited fields.
 */
package com.welvator.androidbetfredcore.ui.fragments;

import android.content.SharedPreferences;

import com.welvator.androidbetfredcore.tools.GPSChecker;
import com.welvator.androidbetfredcore.tools.NetworkClass;
import com.welvator.androidbetfredcore.tools.PermissionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingBaseFragment_MembersInjector implements MembersInjector<OnboardingBaseFragment> {
  private final Provider<SharedPreferences> sharedPrefProvider;

  private final Provider<NetworkClass> networkProvider;

  private final Provider<GPSChecker> gPSCheckerProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  public OnboardingBaseFragment_MembersInjector(Provider<SharedPreferences> sharedPrefProvider,
      Provider<NetworkClass> networkProvider, Provider<GPSChecker> gPSCheckerProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
    this.networkProvider = networkProvider;
    this.gPSCheckerProvider = gPSCheckerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static MembersInjector<OnboardingBaseFragment> create(
      Provider<SharedPreferences> sharedPrefProvider, Provider<NetworkClass> networkProvider,
      Provider<GPSChecker> gPSCheckerProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    return new OnboardingBaseFragment_MembersInjector(sharedPrefProvider, networkProvider, gPSCheckerProvider, permissionManagerProvider);
  }

  @Override
  public void injectMembers(OnboardingBaseFragment instance) {
    // Providers are queried in this order, so if one throws, the fields before it are already set
    // and those after it keep their old values.
    injectSharedPref(instance, sharedPrefProvider.get());
    injectNetwork(instance, networkProvider.get());
    injectGPSChecker(instance, gPSCheckerProvider.get());
    injectPermissionManager(instance, permissionManagerProvider.get());
  }

  /**
   * These setters are public so other injectors can call them on any OnboardingBaseFragment. Each
   * plain assignment also requires the target field to be non-private and visible from this
   * package.
   */
  public static void injectSharedPref(OnboardingBaseFragment instance,
      SharedPreferences sharedPref) {
    instance.sharedPref = sharedPref;
  }

  public static void injectNetwork(OnboardingBaseFragment instance, NetworkClass network) {
    instance.network = network;
  }

  public static void injectGPSChecker(OnboardingBaseFragment instance, GPSChecker gPSChecker) {
    instance.gPSChecker = gPSChecker;
  }

  public static void injectPermissionManager(OnboardingBaseFragment instance,
      PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }
}
