/*
 * Declares the one entry point that injects an OnboardingBaseFragment's fields.
 */
package com.welvator.androidbetfredcore.ui.fragments;

public interface OnboardingBaseFragment_GeneratedInjector {
  void injectOnboardingBaseFragment(OnboardingBaseFragment onboardingBaseFragment);
}
