package com.welvator.androidbetfredcore;

import androidx.lifecycle.ViewModel;

import com.welvator.androidbetfredcore.ui.activities.location.LocationViewModel;
import com.welvator.androidbetfredcore.ui.activities.main.MainActivityViewModel;
import com.welvator.androidbetfredcore.ui.activities.web.WebActivityViewModel;
import com.welvator.androidbetfredcore.ui.fragments.MessageInboxViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers the four view models with Hilt's view-model factory in the form hilt-android 2.60.1
 * looks them up: a class-keyed, qualified key set in ActivityRetainedC (KeySetModule) and a
 * class-keyed, qualified map of view models in ViewModelC (BindsModule). The *_HiltModules beside
 * the view models register them under String keys without those qualifiers, which that factory
 * does not read, so without these modules by viewModels() would fall back to the plain factory
 * and fail on the @Inject constructors. Both lists must name the same classes.
 */
public final class HiltViewModelModules {
  private HiltViewModelModules() {
  }

  @Module
  public abstract static class KeySetModule {
    private KeySetModule() {
    }

    @Provides
    @IntoMap
    @ClassKey(LocationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean locationViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(MainActivityViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean mainActivityViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(MessageInboxViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean messageInboxViewModel() {
      return true;
    }

    @Provides
    @IntoMap
    @ClassKey(WebActivityViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean webActivityViewModel() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @ClassKey(LocationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel locationViewModel(LocationViewModel vm);

    @Binds
    @IntoMap
    @ClassKey(MainActivityViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel mainActivityViewModel(MainActivityViewModel vm);

    @Binds
    @IntoMap
    @ClassKey(MessageInboxViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel messageInboxViewModel(MessageInboxViewModel vm);

    @Binds
    @IntoMap
    @ClassKey(WebActivityViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel webActivityViewModel(WebActivityViewModel vm);
  }
}
