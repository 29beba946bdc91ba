/*
 * Declares the Dagger component tree that Hilt uses for the app: a singleton root, with nested
 * subcomponents for retained activity state, activities, view models, fragments, views and
 * services. Each parent reaches a child through a small module that lists the child in its
 * subcomponents attribute and binds the child's Builder to the generic builder type that the
 * component managers' entry points ask for. The chain runs from SingletonC to ActivityRetainedC
 * and ServiceC. ActivityRetainedC leads to ActivityC and ViewModelC, ActivityC to FragmentC and
 * ViewC, and FragmentC to ViewWithFragmentC. Bindings in a parent stay visible in every
 * descendant.
 */
package com.welvator.androidbetfredcore;

import com.welvator.androidbetfredcore.di.activity.ActivityModule;
import com.welvator.androidbetfredcore.di.activity.WebViewModule;
import com.welvator.androidbetfredcore.di.fragment.FragmentModule;
import com.welvator.androidbetfredcore.di.singleton.SingletonModule;
import com.welvator.androidbetfredcore.notifications.CustomFirebaseManager_GeneratedInjector;
import com.welvator.androidbetfredcore.ui.activities.inbox.InboxActivity_GeneratedInjector;
import com.welvator.androidbetfredcore.ui.activities.location.LocationBaseActivity_GeneratedInjector;
import com.welvator.androidbetfredcore.ui.activities.location.LocationViewModel_HiltModules;
import com.welvator.androidbetfredcore.ui.activities.main.MainActivityViewModel_HiltModules;
import com.welvator.androidbetfredcore.ui.activities.main.MainActivity_GeneratedInjector;
import com.welvator.androidbetfredcore.ui.activities.web.WebActivityViewModel_HiltModules;
import com.welvator.androidbetfredcore.ui.activities.web.WebActivity_GeneratedInjector;
import com.welvator.androidbetfredcore.ui.fragments.InboxFragment_GeneratedInjector;
import com.welvator.androidbetfredcore.ui.fragments.MessageInboxViewModel_HiltModules;
import com.welvator.androidbetfredcore.ui.fragments.OnboardingBaseFragment_GeneratedInjector;
import com.welvator.androidbetfredcore.ui.fragments.SplashFragment_GeneratedInjector;
import com.welvator.androidbetfredcore.ui.fragments.WebViewFragment_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class MainApplication_HiltComponents {
  /**
   * The constructor is private because the class only groups the nested component types and is
   * never instantiated.
   */
  private MainApplication_HiltComponents() {
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          SingletonModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements MainApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Child of SingletonC that outlives an activity's configuration changes. The KeyModule for each
   * of the four view models is installed here, while the matching BindsModule sits in ViewModelC,
   * so a new view model needs an entry at both levels. It is the parent of ActivityC and
   * ViewModelC through their builder modules.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          LocationViewModel_HiltModules.KeyModule.class,
          MainActivityViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          MessageInboxViewModel_HiltModules.KeyModule.class,
          WebActivityViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // ActivityRetainedCBuilderModule binds this to ActivityRetainedComponentBuilder; without that
    // binding the parent cannot create this component.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Per-activity component, a child of ActivityRetainedC, whose injector supertypes cover
   * InboxActivity, LocationBaseActivity, MainActivity and WebActivity. Bindings from
   * ActivityModule and WebViewModule installed here are visible to FragmentC and ViewC below it.
   * They are not visible to ViewModelC, which is a sibling under ActivityRetainedC.
   */
  @Subcomponent(
      modules = {
          ActivityModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          WebViewModule.class
      }
  )
  public abstract static class ActivityC implements InboxActivity_GeneratedInjector,
      LocationBaseActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      WebActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * View-model component created from ActivityRetainedC, holding the BindsModule for each of the
   * four view models. Its view models can depend only on bindings from this component and its
   * ancestors ActivityRetainedC and SingletonC, never on activity or fragment bindings.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LocationViewModel_HiltModules.BindsModule.class,
          MainActivityViewModel_HiltModules.BindsModule.class,
          MessageInboxViewModel_HiltModules.BindsModule.class,
          WebActivityViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Per-fragment component under ActivityC, with injector supertypes for InboxFragment,
   * OnboardingBaseFragment, SplashFragment and WebViewFragment. FragmentModule bindings combine
   * here with everything from the activity level above.
   */
  @Subcomponent(
      modules = {
          FragmentModule.class,
          ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements InboxFragment_GeneratedInjector,
      OnboardingBaseFragment_GeneratedInjector,
      SplashFragment_GeneratedInjector,
      WebViewFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * For views created with a fragment context. It has no modules of its own, so it sees only
   * inherited bindings.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * For views attached to an activity; a child of ActivityC, also without modules.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of SingletonC whose one injector supertype is CustomFirebaseManager's; it sees only
   * singleton-level bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements CustomFirebaseManager_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  @Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }
}
