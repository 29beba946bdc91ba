/*
 * Fills WebActivity's injected fields. The constructor stores two providers, and injectMembers
 * fetches a SharedPreferences and a PermissionManager from them and writes each into the activity
 * through the static setters. The setters assign the fields directly, so those fields must be
 * visible from this package.
 */
package com.welvator.androidbetfredcore.ui.activities.web;

import android.content.SharedPreferences;

import com.welvator.androidbetfredcore.tools.PermissionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebActivity_MembersInjector implements MembersInjector<WebActivity> {
  private final Provider<SharedPreferences> sharedPrefProvider;

  private final Provider<PermissionManager> permissionManagerProvider;

  public WebActivity_MembersInjector(Provider<SharedPreferences> sharedPrefProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    this.sharedPrefProvider = sharedPrefProvider;
    this.permissionManagerProvider = permissionManagerProvider;
  }

  public static MembersInjector<WebActivity> create(
      Provider<SharedPreferences> sharedPrefProvider,
      Provider<PermissionManager> permissionManagerProvider) {
    return new WebActivity_MembersInjector(sharedPrefProvider, permissionManagerProvider);
  }

  /**
   * Takes a value from each provider on every call and assigns it without a null check; calling
   * this again on the same activity overwrites both fields.
   */
  @Override
  public void injectMembers(WebActivity instance) {
    injectSharedPref(instance, sharedPrefProvider.get());
    injectPermissionManager(instance, permissionManagerProvider.get());
  }

  public static void injectSharedPref(WebActivity instance, SharedPreferences sharedPref) {
    instance.sharedPref = sharedPref;
  }

  public static void injectPermissionManager(WebActivity instance,
      PermissionManager permissionManager) {
    instance.permissionManager = permissionManager;
  }
}
