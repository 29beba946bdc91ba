package com.welvator.androidbetfredcore;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.view.View;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.welvator.androidbetfredcore.db.LocationDao;
import com.welvator.androidbetfredcore.db.LocationDatabase;
import com.welvator.androidbetfredcore.di.activity.ActivityModule_ProvideContextFactory;
import com.welvator.androidbetfredcore.di.activity.ActivityModule_ProvideExecutorFactory;
import com.welvator.androidbetfredcore.di.activity.ActivityModule_ProvideNetworkClassFactory;
import com.welvator.androidbetfredcore.di.activity.ActivityModule_ProvidePreferenceMigratorFactory;
import com.welvator.androidbetfredcore.di.activity.ActivityModule_ProvideShortcutBuilderFactory;
import com.welvator.androidbetfredcore.di.activity.ActivityModule_ProvidesBiometricStatusCheckerFactory;
import com.welvator.androidbetfredcore.di.activity.WebViewModule_ProvideAutoLoginPreferenceHelperFactory;
import com.welvator.androidbetfredcore.di.activity.WebViewModule_ProvideMediatorEventHandlerFactory;
import com.welvator.androidbetfredcore.di.activity.WebViewModule_ProvideMediatorInterfaceFactory;
import com.welvator.androidbetfredcore.di.activity.WebViewModule_ProvideUrlHandlerFactory;
import com.welvator.androidbetfredcore.di.fragment.FragmentModule_ProvideBiometricPromptInfoFactory;
import com.welvator.androidbetfredcore.di.singleton.SingletonModule_DbFactory;
import com.welvator.androidbetfredcore.di.singleton.SingletonModule_DeepLinkDataHolderFactory;
import com.welvator.androidbetfredcore.di.singleton.SingletonModule_ExecutorsFactory;
import com.welvator.androidbetfredcore.di.singleton.SingletonModule_LocationDaoFactory;
import com.welvator.androidbetfredcore.di.singleton.SingletonModule_LocationManagerFactory;
import com.welvator.androidbetfredcore.di.singleton.SingletonModule_ProvideEncryptedPreferencesFactory;
import com.welvator.androidbetfredcore.di.singleton.SingletonModule_ProvideSharedPreferencesFactory;
import com.welvator.androidbetfredcore.models.DeepLinkDataHolder;
import com.welvator.androidbetfredcore.notifications.CustomFirebaseManager;
import com.welvator.androidbetfredcore.notifications.CustomFirebaseManager_MembersInjector;
import com.welvator.androidbetfredcore.tools.AppExecutors;
import com.welvator.androidbetfredcore.tools.BiometricStatusChecker;
import com.welvator.androidbetfredcore.tools.GPSChecker;
import com.welvator.androidbetfredcore.tools.GPSChecker_Factory;
import com.welvator.androidbetfredcore.tools.NetworkClass;
import com.welvator.androidbetfredcore.tools.PermissionManager;
import com.welvator.androidbetfredcore.tools.PreferenceMigrator;
import com.welvator.androidbetfredcore.tools.ShortcutBuilder;
import com.welvator.androidbetfredcore.ui.activities.inbox.InboxActivity;
import com.welvator.androidbetfredcore.ui.activities.location.LocationBaseActivity;
import com.welvator.androidbetfredcore.ui.activities.location.LocationBaseActivity_MembersInjector;
import com.welvator.androidbetfredcore.ui.activities.location.LocationRepository;
import com.welvator.androidbetfredcore.ui.activities.location.LocationRepository_Factory;
import com.welvator.androidbetfredcore.ui.activities.location.LocationViewModel;
import com.welvator.androidbetfredcore.ui.activities.location.LocationViewModel_Factory;
import com.welvator.androidbetfredcore.ui.activities.main.MainActivity;
import com.welvator.androidbetfredcore.ui.activities.main.MainActivityViewModel;
import com.welvator.androidbetfredcore.ui.activities.main.MainActivityViewModel_Factory;
import com.welvator.androidbetfredcore.ui.activities.main.MainActivity_MembersInjector;
import com.welvator.androidbetfredcore.ui.activities.web.WebActivity;
import com.welvator.androidbetfredcore.ui.activities.web.WebActivityViewModel;
import com.welvator.androidbetfredcore.ui.activities.web.WebActivityViewModel_Factory;
import com.welvator.androidbetfredcore.ui.activities.web.WebActivity_MembersInjector;
import com.welvator.androidbetfredcore.ui.fragments.InboxFragment;
import com.welvator.androidbetfredcore.ui.fragments.InboxFragment_MembersInjector;
import com.welvator.androidbetfredcore.ui.fragments.MessageInboxViewModel;
import com.welvator.androidbetfredcore.ui.fragments.MessageInboxViewModel_Factory;
import com.welvator.androidbetfredcore.ui.fragments.OnboardingBaseFragment;
import com.welvator.androidbetfredcore.ui.fragments.OnboardingBaseFragment_MembersInjector;
import com.welvator.androidbetfredcore.ui.fragments.SplashFragment;
import com.welvator.androidbetfredcore.ui.fragments.SplashFragment_MembersInjector;
import com.welvator.androidbetfredcore.ui.fragments.WebViewFragment;
import com.welvator.androidbetfredcore.ui.fragments.WebViewFragment_MembersInjector;
import com.welvator.androidbetfredcore.ui.webview.AutoLoginPreferenceHelper;
import com.welvator.androidbetfredcore.ui.webview.MediatorEventHandler;
import com.welvator.androidbetfredcore.ui.webview.MediatorInterface;
import com.welvator.androidbetfredcore.ui.webview.UrlHandler;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import javax.annotation.processing.Generated;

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
public final class DaggerMainApplication_HiltComponents_SingletonC {
  private DaggerMainApplication_HiltComponents_SingletonC() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public MainApplication_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  private static final class ActivityRetainedCBuilder implements MainApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  private static final class ActivityCBuilder implements MainApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  private static final class FragmentCBuilder implements MainApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  private static final class ViewWithFragmentCBuilder implements MainApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  private static final class ViewCBuilder implements MainApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  private static final class ViewModelCBuilder implements MainApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  private static final class ServiceCBuilder implements MainApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  private static final class ViewWithFragmentCImpl extends MainApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  private static final class FragmentCImpl extends MainApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    BiometricPrompt.PromptInfo promptInfo() {
      return FragmentModule_ProvideBiometricPromptInfoFactory.provideBiometricPromptInfo(activityCImpl.context());
    }

    @Override
    public void injectInboxFragment(InboxFragment arg0) {
      injectInboxFragment2(arg0);
    }

    @Override
    public void injectOnboardingBaseFragment(OnboardingBaseFragment arg0) {
      injectOnboardingBaseFragment2(arg0);
    }

    @Override
    public void injectSplashFragment(SplashFragment arg0) {
      injectSplashFragment2(arg0);
    }

    @Override
    public void injectWebViewFragment(WebViewFragment arg0) {
      injectWebViewFragment2(arg0);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @CanIgnoreReturnValue
    private InboxFragment injectInboxFragment2(InboxFragment instance) {
      InboxFragment_MembersInjector.injectSharedPreferences(instance, singletonCImpl.sharedPreferences());
      return instance;
    }

    @CanIgnoreReturnValue
    private OnboardingBaseFragment injectOnboardingBaseFragment2(OnboardingBaseFragment instance2) {
      OnboardingBaseFragment_MembersInjector.injectNetwork(instance2, activityCImpl.networkClass());
      OnboardingBaseFragment_MembersInjector.injectGPSChecker(instance2, singletonCImpl.gPSCheckerProvider.get());
      OnboardingBaseFragment_MembersInjector.injectSharedPref(instance2, singletonCImpl.sharedPreferences());
      OnboardingBaseFragment_MembersInjector.injectPermissionManager(instance2, activityCImpl.permissionManager());
      return instance2;
    }

    @CanIgnoreReturnValue
    private SplashFragment injectSplashFragment2(SplashFragment instance3) {
      OnboardingBaseFragment_MembersInjector.injectNetwork(instance3, activityCImpl.networkClass());
      OnboardingBaseFragment_MembersInjector.injectGPSChecker(instance3, singletonCImpl.gPSCheckerProvider.get());
      OnboardingBaseFragment_MembersInjector.injectSharedPref(instance3, singletonCImpl.sharedPreferences());
      OnboardingBaseFragment_MembersInjector.injectPermissionManager(instance3, activityCImpl.permissionManager());
      SplashFragment_MembersInjector.injectPrefMigrator(instance3, activityCImpl.preferenceMigrator());
      return instance3;
    }

    @CanIgnoreReturnValue
    private WebViewFragment injectWebViewFragment2(WebViewFragment instance4) {
      WebViewFragment_MembersInjector.injectDeepLinkData(instance4, singletonCImpl.deepLinkDataHolderProvider.get());
      WebViewFragment_MembersInjector.injectExecutor(instance4, activityCImpl.executor());
      WebViewFragment_MembersInjector.injectMediatorInterface(instance4, activityCImpl.mediatorInterface());
      WebViewFragment_MembersInjector.injectNetwork(instance4, activityCImpl.networkClass());
      WebViewFragment_MembersInjector.injectPromptInfo(instance4, promptInfo());
      WebViewFragment_MembersInjector.injectUrlHandler(instance4, activityCImpl.urlHandler());
      WebViewFragment_MembersInjector.injectSharedPref(instance4, singletonCImpl.sharedPreferences());
      WebViewFragment_MembersInjector.injectEncryptedPref(instance4, singletonCImpl.encryptedPrefSharedPreferences());
      return instance4;
    }
  }

  private static final class ViewCImpl extends MainApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  private static final class ActivityCImpl extends MainApplication_HiltComponents.ActivityC {
    private final Activity activity;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activityParam;

    }

    Context context() {
      return ActivityModule_ProvideContextFactory.provideContext(activity);
    }

    ShortcutBuilder shortcutBuilder() {
      return ActivityModule_ProvideShortcutBuilderFactory.provideShortcutBuilder(context());
    }

    PermissionManager permissionManager() {
      return new PermissionManager(context());
    }

    NetworkClass networkClass() {
      return ActivityModule_ProvideNetworkClassFactory.provideNetworkClass(context());
    }

    PreferenceMigrator preferenceMigrator() {
      return ActivityModule_ProvidePreferenceMigratorFactory.providePreferenceMigrator(singletonCImpl.sharedPreferences(), singletonCImpl.encryptedPrefSharedPreferences());
    }

    Executor executor() {
      return ActivityModule_ProvideExecutorFactory.provideExecutor(context());
    }

    AutoLoginPreferenceHelper autoLoginPreferenceHelper() {
      return WebViewModule_ProvideAutoLoginPreferenceHelperFactory.provideAutoLoginPreferenceHelper(singletonCImpl.sharedPreferences(), singletonCImpl.encryptedPrefSharedPreferences());
    }

    BiometricStatusChecker biometricStatusChecker() {
      return ActivityModule_ProvidesBiometricStatusCheckerFactory.providesBiometricStatusChecker(context());
    }

    MediatorEventHandler mediatorEventHandler() {
      return WebViewModule_ProvideMediatorEventHandlerFactory.provideMediatorEventHandler(context(), singletonCImpl.sharedPreferences(), autoLoginPreferenceHelper(), biometricStatusChecker());
    }

    MediatorInterface mediatorInterface() {
      return WebViewModule_ProvideMediatorInterfaceFactory.provideMediatorInterface(context(), singletonCImpl.sharedPreferences(), mediatorEventHandler());
    }

    UrlHandler urlHandler() {
      return WebViewModule_ProvideUrlHandlerFactory.provideUrlHandler(context(), singletonCImpl.sharedPreferences());
    }

    @Override
    public void injectInboxActivity(InboxActivity arg0) {
    }

    @Override
    public void injectLocationBaseActivity(LocationBaseActivity arg0) {
      injectLocationBaseActivity2(arg0);
    }

    @Override
    public void injectMainActivity(MainActivity arg0) {
      injectMainActivity2(arg0);
    }

    @Override
    public void injectWebActivity(WebActivity arg0) {
      injectWebActivity2(arg0);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return ImmutableMap.<Class<?>, Boolean>of(LocationViewModel.class, true, MainActivityViewModel.class, true, MessageInboxViewModel.class, true, WebActivityViewModel.class, true);
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @CanIgnoreReturnValue
    private LocationBaseActivity injectLocationBaseActivity2(LocationBaseActivity instance) {
      LocationBaseActivity_MembersInjector.injectSharedPref(instance, singletonCImpl.sharedPreferences());
      LocationBaseActivity_MembersInjector.injectGPSChecker(instance, singletonCImpl.gPSCheckerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private MainActivity injectMainActivity2(MainActivity instance2) {
      LocationBaseActivity_MembersInjector.injectSharedPref(instance2, singletonCImpl.sharedPreferences());
      LocationBaseActivity_MembersInjector.injectGPSChecker(instance2, singletonCImpl.gPSCheckerProvider.get());
      MainActivity_MembersInjector.injectEncryptedPref(instance2, singletonCImpl.encryptedPrefSharedPreferences());
      MainActivity_MembersInjector.injectShortcutBuilder(instance2, shortcutBuilder());
      return instance2;
    }

    @CanIgnoreReturnValue
    private WebActivity injectWebActivity2(WebActivity instance3) {
      WebActivity_MembersInjector.injectPermissionManager(instance3, permissionManager());
      WebActivity_MembersInjector.injectSharedPref(instance3, singletonCImpl.sharedPreferences());
      return instance3;
    }
  }

  private static final class ViewModelCImpl extends MainApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    Provider<LocationRepository> locationRepositoryProvider;

    Provider<LocationViewModel> locationViewModelProvider;

    Provider<MainActivityViewModel> mainActivityViewModelProvider;

    Provider<MessageInboxViewModel> messageInboxViewModelProvider;

    Provider<WebActivityViewModel> webActivityViewModelProvider;

    ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.locationRepositoryProvider = LocationRepository_Factory.create(singletonCImpl.executorsProvider, singletonCImpl.LocationDaoProvider);
      this.locationViewModelProvider = LocationViewModel_Factory.create(locationRepositoryProvider, singletonCImpl.provideApplicationProvider);
      this.mainActivityViewModelProvider = MainActivityViewModel_Factory.create(singletonCImpl.provideSharedPreferencesProvider, singletonCImpl.deepLinkDataHolderProvider, singletonCImpl.provideApplicationProvider);
      this.messageInboxViewModelProvider = MessageInboxViewModel_Factory.create(singletonCImpl.provideSharedPreferencesProvider);
      this.webActivityViewModelProvider = WebActivityViewModel_Factory.create(singletonCImpl.deepLinkDataHolderProvider);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return ImmutableMap.<Class<?>, javax.inject.Provider<ViewModel>>of(LocationViewModel.class, ((Provider) (locationViewModelProvider)), MainActivityViewModel.class, ((Provider) (mainActivityViewModelProvider)), MessageInboxViewModel.class, ((Provider) (messageInboxViewModelProvider)), WebActivityViewModel.class, ((Provider) (webActivityViewModelProvider)));
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }
  }

  private static final class ActivityRetainedCImpl extends MainApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }
  }

  private static final class ServiceCImpl extends MainApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectCustomFirebaseManager(CustomFirebaseManager arg0) {
      injectCustomFirebaseManager2(arg0);
    }

    @CanIgnoreReturnValue
    private CustomFirebaseManager injectCustomFirebaseManager2(CustomFirebaseManager instance) {
      CustomFirebaseManager_MembersInjector.injectSharedPreferences(instance, singletonCImpl.sharedPreferences());
      return instance;
    }
  }

  private static final class SingletonCImpl extends MainApplication_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    Provider<Context> provideContextProvider;

    Provider<LocationManager> locationManagerProvider;

    Provider<GPSChecker> gPSCheckerProvider;

    Provider<DeepLinkDataHolder> deepLinkDataHolderProvider;

    Provider<AppExecutors> executorsProvider;

    Provider<LocationDatabase> dbProvider;

    Provider<LocationDao> LocationDaoProvider;

    Provider<Application> provideApplicationProvider;

    Provider<SharedPreferences> provideSharedPreferencesProvider;

    SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    SharedPreferences sharedPreferences() {
      return SingletonModule_ProvideSharedPreferencesFactory.provideSharedPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    SharedPreferences encryptedPrefSharedPreferences() {
      return SingletonModule_ProvideEncryptedPreferencesFactory.provideEncryptedPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.provideContextProvider = ApplicationContextModule_ProvideContextFactory.create(applicationContextModuleParam);
      this.locationManagerProvider = DoubleCheck.provider(SingletonModule_LocationManagerFactory.create(provideContextProvider));
      this.gPSCheckerProvider = DoubleCheck.provider(GPSChecker_Factory.create(locationManagerProvider));
      this.deepLinkDataHolderProvider = DoubleCheck.provider(SingletonModule_DeepLinkDataHolderFactory.create());
      this.executorsProvider = DoubleCheck.provider(SingletonModule_ExecutorsFactory.create());
      this.dbProvider = DoubleCheck.provider(SingletonModule_DbFactory.create(provideContextProvider));
      this.LocationDaoProvider = SingletonModule_LocationDaoFactory.create(dbProvider);
      this.provideApplicationProvider = ApplicationContextModule_ProvideApplicationFactory.create(applicationContextModuleParam);
      this.provideSharedPreferencesProvider = SingletonModule_ProvideSharedPreferencesFactory.create(provideContextProvider);
    }

    @Override
    public void injectMainApplication(MainApplication arg0) {
      injectMainApplication2(arg0);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    @CanIgnoreReturnValue
    private MainApplication injectMainApplication2(MainApplication instance) {
      MainApplication_MembersInjector.injectSharedPref(instance, sharedPreferences());
      return instance;
    }
  }
}
