/*
 * Declares the one entry point that injects a SplashFragment's fields.
 */
package com.welvator.androidbetfredcore.ui.fragments;

public interface SplashFragment_GeneratedInjector {
  void injectSplashFragment(SplashFragment splashFragment);
}
