/*
 * Base class that makes a MainActivity inject itself. Its constructor registers a listener that
 * calls inject once a Context is available. inject then casts the activity to reach its component
 * and asks it to fill the MainActivity's fields.
 */
package com.welvator.androidbetfredcore.ui.activities.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.welvator.androidbetfredcore.ui.activities.location.LocationBaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MainActivity extends LocationBaseActivity {
  private boolean injected = false;

  Hilt_MainActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag turns every later call into a no-op, so the fields are set at most once per
    // activity instance.
    if (!injected) {
      injected = true;
      ((MainActivity_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
    }
  }
}
