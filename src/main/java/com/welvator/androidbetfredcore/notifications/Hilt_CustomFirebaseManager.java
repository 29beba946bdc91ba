/*
 * Hilt base service: componentManager() builds one ServiceComponentManager on first use, and
 * generatedComponent() reads the component from it. inject() casts that component to
 * CustomFirebaseManager_GeneratedInjector to fill this instance's fields. onCreate drives this
 * sequence.
 */
package com.welvator.androidbetfredcore.notifications;

import androidx.annotation.CallSuper;

import com.optimove.android.optimobile.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for CustomFirebaseManager that owns its service component and injects the fields in
 * onCreate, before any message or token callback can run.
 */
public abstract class Hilt_CustomFirebaseManager extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    // Injecting before super.onCreate means anything the parent's onCreate triggers in the
    // subclass already sees the injected fields.
    inject();
    super.onCreate();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // volatile plus the repeated null check under componentManagerLock give racing threads one
    // shared manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // After the first run the flag makes further calls return at once.
    if (!injected) {
      injected = true;
      ((CustomFirebaseManager_GeneratedInjector) this.generatedComponent()).injectCustomFirebaseManager(UnsafeCasts.<CustomFirebaseManager>unsafeCast(this));
    }
  }
}
