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
public final class HiltViewModelModules_KeySetModule_LocationViewModelFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return locationViewModel();
  }

  public static HiltViewModelModules_KeySetModule_LocationViewModelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean locationViewModel() {
    return HiltViewModelModules.KeySetModule.locationViewModel();
  }

  private static final class InstanceHolder {
    static final HiltViewModelModules_KeySetModule_LocationViewModelFactory INSTANCE = new HiltViewModelModules_KeySetModule_LocationViewModelFactory();
  }
}
