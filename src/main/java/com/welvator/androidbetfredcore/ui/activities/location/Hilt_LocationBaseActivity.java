/*
 * Hilt base for LocationBaseActivity: a context-available listener added in the constructor calls
 * inject(). inject() fetches LocationBaseActivity_GeneratedInjector from generatedComponent() and
 * injects this instance. A single ActivityComponentManager, created on the first call to
 * componentManager(), serves three jobs: injection, setting up the SavedStateHandle holders after
 * super.onCreate, and clearing them in onDestroy.
 */
package com.welvator.androidbetfredcore.ui.activities.location;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.appcompat.app.AppCompatActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for LocationBaseActivity that owns its activity component and triggers field injection once the activity
 * has a Context. View models from by viewModels() come from the Hilt factory, so they are built
 * through the graph.
 */
public abstract class Hilt_LocationBaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Only inject() touches this flag; it is true after the first call, so repeat calls do nothing.
   */
  private boolean injected = false;

  Hilt_LocationBaseActivity() {
    // Registering in the constructor ensures injection runs before any code that relies on the
    // injected fields.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The listener fires from ComponentActivity's onCreate, ahead of any code the subclass writes
    // after its super.onCreate call, so the injected fields are usable there.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The parent onCreate comes first, which also runs the listener and so injection; the holders
    // are set up afterwards.
    initSavedStateHandleHolder();
  }

  private void initSavedStateHandleHolder() {
    // Only a Hilt application has the retained component that holds the SavedStateHandle.
    if (getApplication() instanceof GeneratedComponentManager) {
      componentManager().initSavedStateHandleHolders();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Runs after super.onDestroy and calls componentManager() directly, without the application
    // check that onCreate makes.
    componentManager().clearSavedStateHandleHolders();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    // A protected hook; componentManager() calls it at most once, under componentManagerLock.
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked so concurrent callers share one manager, and so one activity component.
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
    // The flag keeps injection to a single run even if the listener and an explicit call both
    // reach this method.
    if (!injected) {
      injected = true;
      ((LocationBaseActivity_GeneratedInjector) this.generatedComponent()).injectLocationBaseActivity(UnsafeCasts.<LocationBaseActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The parent factory is kept as the fallback for view models the Hilt factory does not build.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
