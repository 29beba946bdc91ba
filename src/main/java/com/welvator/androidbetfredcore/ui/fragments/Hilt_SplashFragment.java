/*
 * Injects SplashFragment's own fields by overriding inject() and reusing the component that
 * generatedComponent() returns from the class hierarchy above.
 */
package com.welvator.androidbetfredcore.ui.fragments;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for SplashFragment. OnboardingBaseFragment's Hilt base already owns the fragment component
 * and calls inject() on attach; this override injects SplashFragment's fields as well as the base's.
 */
public abstract class Hilt_SplashFragment extends OnboardingBaseFragment {
  /**
   * A separate flag from the one private to the Hilt base; this override replaces the base
   * inject() and does not call super.
   */
  private boolean injected = false;

  Hilt_SplashFragment() {
    super();
  }

  @Override
  protected void inject() {
    // The flag keeps injection to a single run although both onAttach overloads reach this method.
    if (!injected) {
      injected = true;
      ((SplashFragment_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectSplashFragment(UnsafeCasts.<SplashFragment>unsafeCast(this));
    }
  }
}
