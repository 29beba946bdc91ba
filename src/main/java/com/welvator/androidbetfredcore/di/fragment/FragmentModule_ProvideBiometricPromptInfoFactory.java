/*
 * Yields the BiometricPrompt.PromptInfo that FragmentModule.INSTANCE.provideBiometricPromptInfo
 * builds from the Context the provider returns. get() reads the provider afresh on each call, so
 * the module method runs again every time this factory is asked for a value.
 */
package com.welvator.androidbetfredcore.di.fragment;

import android.content.Context;

import androidx.biometric.BiometricPrompt;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FragmentModule_ProvideBiometricPromptInfoFactory implements Factory<BiometricPrompt.PromptInfo> {
  private final Provider<Context> contextProvider;

  public FragmentModule_ProvideBiometricPromptInfoFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BiometricPrompt.PromptInfo get() {
    return provideBiometricPromptInfo(contextProvider.get());
  }

  public static FragmentModule_ProvideBiometricPromptInfoFactory create(
      Provider<Context> contextProvider) {
    return new FragmentModule_ProvideBiometricPromptInfoFactory(contextProvider);
  }

  public static BiometricPrompt.PromptInfo provideBiometricPromptInfo(Context context) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(FragmentModule.INSTANCE.provideBiometricPromptInfo(context));
  }
}
