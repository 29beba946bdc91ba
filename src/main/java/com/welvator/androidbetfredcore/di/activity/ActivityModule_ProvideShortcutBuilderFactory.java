/*
 * Dagger factory for ShortcutBuilder: get() takes a fresh Context from contextProvider and passes
 * it to the static provideShortcutBuilder, which asks the ActivityModule singleton. Nothing is
 * cached, so each get() returns whatever the module builds for that call.
 */
package com.welvator.androidbetfredcore.di.activity;

import android.content.Context;

import com.welvator.androidbetfredcore.tools.ShortcutBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a ShortcutBuilder for the given Context on every get().
 */
public final class ActivityModule_ProvideShortcutBuilderFactory implements Factory<ShortcutBuilder> {
  private final Provider<Context> contextProvider;

  public ActivityModule_ProvideShortcutBuilderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ShortcutBuilder get() {
    return provideShortcutBuilder(contextProvider.get());
  }

  public static ActivityModule_ProvideShortcutBuilderFactory create(Provider<Context> contextProvider) {
    return new ActivityModule_ProvideShortcutBuilderFactory(contextProvider);
  }

  public static ShortcutBuilder provideShortcutBuilder(Context context) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a null
    // never reaches the caller.
    return Preconditions.checkNotNullFromProvides(ActivityModule.INSTANCE.provideShortcutBuilder(context));
  }
}
