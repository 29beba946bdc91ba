/*
 * Declares the hook through which a CustomFirebaseManager receives its injected members.
 */
package com.welvator.androidbetfredcore.notifications;

public interface CustomFirebaseManager_GeneratedInjector {
  void injectCustomFirebaseManager(CustomFirebaseManager customFirebaseManager);
}
