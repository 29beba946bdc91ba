/*
 * Gives the application its dependency graph and fills MainApplication's @Inject fields from it.
 * componentManager wraps a supplier that generatedComponent asks for the singleton component, and
 * onCreate passes that component to hiltInternalInject, which casts it to
 * MainApplication_GeneratedInjector and injects this instance.
 */
package com.welvator.androidbetfredcore;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for MainApplication that builds the singleton component, the root of the Hilt graph, and
 * injects the application's fields before its own onCreate runs.
 */
public abstract class Hilt_MainApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * Guards hiltInternalInject so that a repeated call, from onCreate or from elsewhere, injects
   * this instance only once.
   */
  private boolean injected = false;

  /**
   * The component is built on first use, with this application as the application Context.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerMainApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_MainApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so sharedPref and every other @Inject field are set
    // by the time MainApplication.onCreate returns from its super call.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((MainApplication_GeneratedInjector) generatedComponent()).injectMainApplication(UnsafeCasts.<MainApplication>unsafeCast(this));
    }
  }
}
