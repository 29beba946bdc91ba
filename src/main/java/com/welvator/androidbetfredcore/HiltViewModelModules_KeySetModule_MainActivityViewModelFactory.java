package com.welvator.androidbetfredcore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.annotation.processing.Generated;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class HiltViewModelModules_KeySetModule_MainActivityViewModelFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return mainActivityViewModel();
  }

  public static HiltViewModelModules_KeySetModule_MainActivityViewModelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean mainActivityViewModel() {
    return HiltViewModelModules.KeySetModule.mainActivityViewModel();
  }

  private static final class InstanceHolder {
    static final HiltViewModelModules_KeySetModule_MainActivityViewModelFactory INSTANCE = new HiltViewModelModules_KeySetModule_MainActivityViewModelFactory();
  }
}
