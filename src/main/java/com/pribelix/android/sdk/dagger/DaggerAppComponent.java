/*
 * Builds and wires the SDK's object graph with Dagger. A caller gets a Builder from builder(),
 * supplies the application context, Options, the Google-dependencies flag and the PribeLixUrls,
 * and build() returns an AppComponentImpl. Its constructor runs initialize() once, which chains
 * Provider objects. Services wrapped in DoubleCheck.provider are created at most once per
 * component and then shared, while the rest are built anew on every request. The inject methods
 * then fill the fields of the SDK's entry points, such as PribeLixImpl, lifecycle callbacks, job
 * intent services, workers, a receiver and the messaging service, mixing shared provider instances
 * with objects built fresh by private helper methods.
 */
package com.pribelix.android.sdk.dagger;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;
import androidx.work.WorkManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.pribelix.android.sdk.ActivityLifecycleCallbacks;
import com.pribelix.android.sdk.ActivityLifecycleCallbacks_MembersInjector;
import com.pribelix.android.sdk.NotificationImportanceReceiver;
import com.pribelix.android.sdk.NotificationImportanceReceiver_MembersInjector;
import com.pribelix.android.sdk.OLProcessLifecycleObserver;
import com.pribelix.android.sdk.OLProcessLifecycleObserver_MembersInjector;
import com.pribelix.android.sdk.Options;
import com.pribelix.android.sdk.PribeLixImpl;
import com.pribelix.android.sdk.PribeLixImpl_MembersInjector;
import com.pribelix.android.sdk.inbox.InboxUtility;
import com.pribelix.android.sdk.inbox.InboxUtility_Factory;
import com.pribelix.android.sdk.internal.AppDetails;
import com.pribelix.android.sdk.internal.AppDetails_Factory;
import com.pribelix.android.sdk.internal.PlatformDetails;
import com.pribelix.android.sdk.internal.PlatformDetails_Factory;
import com.pribelix.android.sdk.internal.Utils;
import com.pribelix.android.sdk.internal.Utils_Factory;
import com.pribelix.android.sdk.internal.config.ConfigService;
import com.pribelix.android.sdk.internal.config.ConfigService_Factory;
import com.pribelix.android.sdk.internal.content.inbox.InboxInfo;
import com.pribelix.android.sdk.internal.content.inbox.InboxInfo_Factory;
import com.pribelix.android.sdk.internal.content.inbox.InboxService;
import com.pribelix.android.sdk.internal.content.inbox.InboxService_Factory;
import com.pribelix.android.sdk.internal.content.interstitial.InterstitialService;
import com.pribelix.android.sdk.internal.content.interstitial.InterstitialService_Factory;
import com.pribelix.android.sdk.internal.content.interstitial.InterstitialUrlHandler;
import com.pribelix.android.sdk.internal.content.interstitial.InterstitialUrlHandler_Factory;
import com.pribelix.android.sdk.internal.content.video_player.VideoPlayerService;
import com.pribelix.android.sdk.internal.content.video_player.VideoPlayerService_Factory;
import com.pribelix.android.sdk.internal.intentservice.GeoRegistrationJobIntentService;
import com.pribelix.android.sdk.internal.intentservice.GeoRegistrationJobIntentService_MembersInjector;
import com.pribelix.android.sdk.internal.intentservice.GeofenceRefreshJobIntentService;
import com.pribelix.android.sdk.internal.intentservice.GeofenceRefreshJobIntentService_MembersInjector;
import com.pribelix.android.sdk.internal.intentservice.GeofenceTransitionJobIntentService;
import com.pribelix.android.sdk.internal.intentservice.GeofenceTransitionJobIntentService_MembersInjector;
import com.pribelix.android.sdk.internal.jobs.DeviceRegistrationWorker;
import com.pribelix.android.sdk.internal.jobs.DeviceRegistrationWorker_MembersInjector;
import com.pribelix.android.sdk.internal.jobs.LocalNotificationWorker;
import com.pribelix.android.sdk.internal.jobs.LocalNotificationWorker_MembersInjector;
import com.pribelix.android.sdk.internal.location.geo.GeoMode2Service;
import com.pribelix.android.sdk.internal.location.geo.GeoMode2ServiceImpl;
import com.pribelix.android.sdk.internal.location.geo.GeoMode2ServiceImpl_Factory;
import com.pribelix.android.sdk.internal.location.geo.GeofenceApi;
import com.pribelix.android.sdk.internal.location.geo.GeofenceApi_Factory;
import com.pribelix.android.sdk.internal.location.geo.GeofenceRequester;
import com.pribelix.android.sdk.internal.location.geo.GeofenceRequester_Factory;
import com.pribelix.android.sdk.internal.location.geo.GeofenceTransitionState;
import com.pribelix.android.sdk.internal.location.geo.GeofenceTransitionState_Factory;
import com.pribelix.android.sdk.internal.location.geo.LocationMonitor;
import com.pribelix.android.sdk.internal.location.geo.LocationMonitor_Factory;
import com.pribelix.android.sdk.internal.location.geo.LocationSettings;
import com.pribelix.android.sdk.internal.location.geo.LocationSettings_Factory;
import com.pribelix.android.sdk.internal.location.geo.SignificantLocation;
import com.pribelix.android.sdk.internal.location.geo.SignificantLocation_Factory;
import com.pribelix.android.sdk.internal.network.HttpClient;
import com.pribelix.android.sdk.internal.network.HttpClient_Factory;
import com.pribelix.android.sdk.internal.network.PribeLixUrls;
import com.pribelix.android.sdk.internal.network.PayloadBuilder;
import com.pribelix.android.sdk.internal.network.PayloadBuilder_Factory;
import com.pribelix.android.sdk.internal.network.UrlBuilder;
import com.pribelix.android.sdk.internal.network.UrlBuilder_Factory;
import com.pribelix.android.sdk.internal.notification.NotificationCentre;
import com.pribelix.android.sdk.internal.notification.NotificationCentre25AndBelow;
import com.pribelix.android.sdk.internal.notification.NotificationCentre25AndBelow_Factory;
import com.pribelix.android.sdk.internal.notification.NotificationCentre26AndAbove;
import com.pribelix.android.sdk.internal.notification.NotificationCentre26AndAbove_Factory;
import com.pribelix.android.sdk.internal.notification.NotificationCentreChannelGroupHelper;
import com.pribelix.android.sdk.internal.notification.NotificationCentreChannelGroupHelper26To27_Factory;
import com.pribelix.android.sdk.internal.notification.NotificationCentreChannelGroupHelper28AndAbove;
import com.pribelix.android.sdk.internal.notification.NotificationCentreChannelGroupHelper28AndAbove_Factory;
import com.pribelix.android.sdk.internal.notification.NotificationSender;
import com.pribelix.android.sdk.internal.notification.NotificationSender_Factory;
import com.pribelix.android.sdk.internal.notification.RemoteNotificationService;
import com.pribelix.android.sdk.internal.notification.RemoteNotificationService_Factory;
import com.pribelix.android.sdk.internal.notification.local.LocalNotificationService;
import com.pribelix.android.sdk.internal.notification.remote.NotificationActionUtils;
import com.pribelix.android.sdk.internal.notification.remote.NotificationActionUtils_Factory;
import com.pribelix.android.sdk.internal.notification.remote.OLFirebaseMessagingService;
import com.pribelix.android.sdk.internal.notification.remote.OLFirebaseMessagingService_MembersInjector;
import com.pribelix.android.sdk.internal.permission.PermissionService;
import com.pribelix.android.sdk.internal.permission.PermissionService_Factory;
import com.pribelix.android.sdk.internal.settings.Settings;
import com.pribelix.android.sdk.internal.settings.Settings_Factory;
import com.pribelix.android.sdk.internal.tracking.event.EventService;
import com.pribelix.android.sdk.internal.tracking.event.EventService_Factory;
import com.pribelix.android.sdk.internal.tracking.session.SessionService;
import com.pribelix.android.sdk.internal.tracking.session.SessionService_Factory;
import com.pribelix.android.sdk.internal.tracking.tag.TagService;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Holds only the static builder() factory, and the private constructor keeps the class from being
 * instantiated. The suppressed warnings cover the raw and unchecked provider types used below.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent {
  private DaggerAppComponent() {
  }

  // Returns a new Builder on each call. Nothing is shared between builders, or between the
  // components they build.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // Collects the four required inputs. Each setter rejects null at once through
  // Preconditions.checkNotNull, which throws NullPointerException. Each returns this for chaining,
  // and calling the same setter again replaces the earlier value.
  private static final class Builder implements AppComponent.Builder {
    private Context applicationContext;

    private Options options;

    /**
     * Boxed so that a flag never set stays null and is caught by the requirement check in build().
     */
    private Boolean hasGoogleDependencies;

    private PribeLixUrls pribeLixUrls;

    @Override
    public Builder applicationContext(Context applicationContext) {
      this.applicationContext = Preconditions.checkNotNull(applicationContext);
      return this;
    }

    @Override
    public Builder options(Options options) {
      this.options = Preconditions.checkNotNull(options);
      return this;
    }

    @Override
    public Builder hasGoogleDependencies(Boolean hasGoogleDependencies) {
      this.hasGoogleDependencies = Preconditions.checkNotNull(hasGoogleDependencies);
      return this;
    }

    @Override
    public Builder pribeLixUrls(PribeLixUrls pribeLixUrls) {
      this.pribeLixUrls = Preconditions.checkNotNull(pribeLixUrls);
      return this;
    }

    /**
     * Each call returns a new, independent AppComponentImpl. Scoped services are therefore shared
     * only among objects injected by the same component, and two builds give two Settings, two
     * HttpClients, and so on.
     */
    @Override
    public AppComponent build() {
      // Checks run in declaration order, and the first unset input throws IllegalStateException
      // naming its type. So a builder missing both context and options reports only the context.
      // No component is ever made from a partial set of inputs.
      Preconditions.checkBuilderRequirement(applicationContext, Context.class);
      Preconditions.checkBuilderRequirement(options, Options.class);
      Preconditions.checkBuilderRequirement(hasGoogleDependencies, Boolean.class);
      Preconditions.checkBuilderRequirement(pribeLixUrls, PribeLixUrls.class);
      return new AppComponentImpl(applicationContext, options, hasGoogleDependencies, pribeLixUrls);
    }
  }

  // Keeps the raw inputs for the helper methods that construct objects with new, plus a set of
  // Provider fields that initialize() fills. Those providers form the graph through which scoped
  // services are resolved and shared.
  private static final class AppComponentImpl implements AppComponent {
    /**
     * The inputs are kept both as plain fields, read directly by helpers such as urlBuilder() and
     * notificationSender(), and wrapped in InstanceFactory providers for the factories in
     * initialize().
     */
    private final Boolean hasGoogleDependencies;

    private final PribeLixUrls pribeLixUrls;

    private final Context applicationContext;

    private final Options options;

    private final AppComponentImpl appComponentImpl = this;

    /**
     * Every Provider field is assigned only in initialize(), so reading one before that gives
     * null. Providers wrapped in DoubleCheck hand back one instance per component, and the others
     * return a new object from each get().
     */
    private Provider<Context> applicationContextProvider;

    private Provider<Options> optionsProvider;

    private Provider<ConfigService> configServiceProvider;

    private Provider<InboxInfo> inboxInfoProvider;

    private Provider<InboxService> inboxServiceProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<Boolean> hasGoogleDependenciesProvider;

    private Provider<LocationSettings> locationSettingsProvider;

    private Provider<Settings> settingsProvider;

    private Provider<EventService> eventServiceProvider;

    private Provider<HttpClient> httpClientProvider;

    private Provider<PlatformDetails> platformDetailsProvider;

    private Provider<AppDetails> appDetailsProvider;

    private Provider<PribeLixUrls> pribeLixUrlsProvider;

    private Provider<UrlBuilder> urlBuilderProvider;

    private Provider<PayloadBuilder> payloadBuilderProvider;

    private Provider<NotificationManagerCompat> provideNotificationManagerCompatProvider;

    private Provider<NotificationCentre25AndBelow> notificationCentre25AndBelowProvider;

    private Provider<NotificationCentre26AndAbove> notificationCentre26AndAboveProvider;

    private Provider<NotificationCentreChannelGroupHelper28AndAbove> notificationCentreChannelGroupHelper28AndAboveProvider;

    private Provider<NotificationCentreChannelGroupHelper> provideNotificationCentreChannelGroupHelperProvider;

    private Provider<NotificationCentre> provideNotificationCentreProvider;

    private Provider<RemoteNotificationService> remoteNotificationServiceProvider;

    private Provider<InterstitialService> interstitialServiceProvider;

    private Provider<VideoPlayerService> videoPlayerServiceProvider;

    private Provider<NotificationManager> provideNotificationManagerProvider;

    private Provider<NotificationSender> notificationSenderProvider;

    private Provider<GeofenceTransitionState> geofenceTransitionStateProvider;

    private Provider<FusedLocationProviderClient> provideFusedLocationProviderClientProvider;

    private Provider<SignificantLocation> significantLocationProvider;

    private Provider<GeofenceRequester> geofenceRequesterProvider;

    private Provider<LocationMonitor> locationMonitorProvider;

    private Provider<GeofenceApi> geofenceApiProvider;

    private Provider<GeoMode2ServiceImpl> geoMode2ServiceImplProvider;

    private Provider<SessionService> sessionServiceProvider;

    private Provider<InboxUtility> inboxUtilityProvider;

    private Provider<NotificationActionUtils> notificationActionUtilsProvider;

    private Provider<PermissionService> permissionServiceProvider;

    private Provider<InterstitialUrlHandler> interstitialUrlHandlerProvider;

    /**
     * The inputs are stored before initialize() runs, and initialize() finishes inside the
     * constructor. So no inject call can ever see an unassigned provider field.
     */
    private AppComponentImpl(Context applicationContext, Options options, Boolean hasGoogleDependencies,
        PribeLixUrls pribeLixUrls) {
      this.hasGoogleDependencies = hasGoogleDependencies;
      this.pribeLixUrls = pribeLixUrls;
      this.applicationContext = applicationContext;
      this.options = options;
      initialize(applicationContext, options, hasGoogleDependencies, pribeLixUrls);
    }

    /**
     * Each call wraps a new DoubleCheck.lazy around the unscoped implementation provider. Any
     * GeoMode2ServiceImpl is therefore built only if AppModule.provideGeoMode2Service asks the
     * Lazy for it, and it is cached only inside that one Lazy. The flag is passed through
     * untouched.
     */
    private GeoMode2Service geoMode2Service() {
      return AppModule.provideGeoMode2Service(hasGoogleDependencies, DoubleCheck.lazy(geoMode2ServiceImplProvider));
    }

    /**
     * Unscoped: each caller gets its own UrlBuilder over the same PribeLixUrls instance.
     */
    private UrlBuilder urlBuilder() {
      // Built with new rather than through urlBuilderProvider. Copies made here and copies made by
      // the factories in initialize() are always distinct objects, though all wrap the one
      // PribeLixUrls given to the builder.
      return new UrlBuilder(pribeLixUrls);
    }

    /**
     * A new PayloadBuilder per call, but its three inputs come from DoubleCheck providers. So
     * every payload builder shares the same Settings, PlatformDetails and AppDetails, and the
     * first call creates any of these not yet created.
     */
    private PayloadBuilder payloadBuilder() {
      return new PayloadBuilder(settingsProvider.get(), platformDetailsProvider.get(), appDetailsProvider.get());
    }

    private NotificationCentre notificationCentre() {
      // The two candidate centres are each wrapped in a fresh Lazy. A centre is constructed only
      // if the AppModule factory method calls get() on its Lazy, and since each call here makes
      // new Lazies, nothing is reused between calls.
      return AppModule_ProvideNotificationCentreFactory.provideNotificationCentre(DoubleCheck.lazy(notificationCentre25AndBelowProvider), DoubleCheck.lazy(notificationCentre26AndAboveProvider));
    }

    private RemoteNotificationService remoteNotificationService() {
      // Unscoped: every call builds a new service along with its own UrlBuilder, PayloadBuilder
      // and NotificationCentre. Only Settings and HttpClient are the shared scoped instances, so
      // each injected object holds a different RemoteNotificationService.
      return new RemoteNotificationService(settingsProvider.get(), httpClientProvider.get(), urlBuilder(), payloadBuilder(), notificationCentre());
    }

    private WorkManager workManager() {
      // Looks the WorkManager up through WorkManagerModule with the raw context on every call.
      // Nothing is cached in this component.
      return WorkManagerModule_ProvideWorkManagerFactory.provideWorkManager(applicationContext);
    }

    private NotificationManager notificationManager() {
      // Like workManager(), this asks AppModule anew on each call instead of going through
      // provideNotificationManagerProvider, so no result is cached here.
      return AppModule.provideNotificationManager(applicationContext);
    }

    private LocalNotificationService localNotificationService() {
      // A new service per call. It combines the shared Settings and HttpClient with per-call
      // WorkManager and NotificationManager lookups and a new UrlBuilder.
      return new LocalNotificationService(settingsProvider.get(), httpClientProvider.get(), workManager(), notificationManager(), urlBuilder());
    }

    private TagService tagService() {
      // A new TagService per call. Its arguments are ordered urlBuilder then payloadBuilder,
      // unlike eventService() below, and each call follows its own constructor.
      return new TagService(settingsProvider.get(), httpClientProvider.get(), urlBuilder(), payloadBuilder());
    }

    private EventService eventService() {
      // The payload builder precedes the URL builder here, the reverse of tagService(). The types
      // differ, so passing them in the wrong order fails to compile rather than misbehaving.
      return new EventService(settingsProvider.get(), httpClientProvider.get(), payloadBuilder(), urlBuilder());
    }

    private NotificationSender notificationSender() {
      // Builds a new sender with its own Utils on each call. The same kinds of inputs reach
      // notificationSenderProvider through factories, so the helper and the provider give
      // equivalent but separate objects.
      return new NotificationSender(applicationContext, settingsProvider.get(), httpClientProvider.get(), notificationManager(), new Utils(), options, appDetailsProvider.get());
    }

    /**
     * Assigns each provider once, in dependency order. A factory receives a provider field's value
     * at the moment of the call, so a field must be assigned above every line that passes it on.
     * Moving the settingsProvider line below its users, for example, would hand those factories
     * null. Only provider objects are created here; no service exists until something calls get().
     */
    private void initialize(final Context applicationContext, final Options options,
        final Boolean hasGoogleDependencies, final PribeLixUrls pribeLixUrls) {
      // InstanceFactory always returns this same context object, so the scoped services built from
      // it share one Context.
      this.applicationContextProvider = InstanceFactory.create(applicationContext);
      this.settingsProvider = DoubleCheck.provider(Settings_Factory.create(applicationContextProvider));
      // Scoped, and HttpClient on the next line is scoped too. All HTTP work done through
      // httpClientProvider in this component therefore goes through one OkHttpClient.
      this.provideOkHttpClientProvider = DoubleCheck.provider(AppModule_ProvideOkHttpClientFactory.create());
      this.httpClientProvider = DoubleCheck.provider(HttpClient_Factory.create(provideOkHttpClientProvider));
      this.platformDetailsProvider = DoubleCheck.provider(PlatformDetails_Factory.create(applicationContextProvider));
      this.appDetailsProvider = DoubleCheck.provider(AppDetails_Factory.create(applicationContextProvider));
      // Left unscoped, so each factory that pulls from it gets a new PayloadBuilder. All of them
      // still share the scoped Settings, PlatformDetails and AppDetails.
      this.payloadBuilderProvider = PayloadBuilder_Factory.create(settingsProvider, platformDetailsProvider, appDetailsProvider);
      this.pribeLixUrlsProvider = InstanceFactory.create(pribeLixUrls);
      // Unscoped like urlBuilder(). It needs pribeLixUrlsProvider, hence the line just above.
      this.urlBuilderProvider = UrlBuilder_Factory.create(pribeLixUrlsProvider);
      // Scoped, so PribeLixImpl and PermissionService draw on the same InterstitialService. It
      // depends on the payload and URL providers, which must already be assigned.
      this.interstitialServiceProvider = DoubleCheck.provider(InterstitialService_Factory.create(settingsProvider, httpClientProvider, payloadBuilderProvider, urlBuilderProvider, applicationContextProvider));
      this.videoPlayerServiceProvider = DoubleCheck.provider(VideoPlayerService_Factory.create(settingsProvider, httpClientProvider, payloadBuilderProvider, urlBuilderProvider));
      this.geofenceTransitionStateProvider = DoubleCheck.provider(GeofenceTransitionState_Factory.create(applicationContextProvider));
      // LocationSettings needs the transition state, so that provider is assigned one line
      // earlier. Both are scoped, and LocationSettings keeps the single GeofenceTransitionState of
      // this component.
      this.locationSettingsProvider = DoubleCheck.provider(LocationSettings_Factory.create(applicationContextProvider, geofenceTransitionStateProvider));
      this.hasGoogleDependenciesProvider = InstanceFactory.create(hasGoogleDependencies);
      // Unscoped, and given the Google-dependencies flag alongside the context. What it yields for
      // each flag value is decided inside GoogleLocationServicesModule.
      this.provideFusedLocationProviderClientProvider = GoogleLocationServicesModule_ProvideFusedLocationProviderClientFactory.create(hasGoogleDependenciesProvider, applicationContextProvider);
      // Each Utils_Factory.create() call here and below makes a separate unscoped factory, so
      // every consumer that asks receives its own Utils.
      this.significantLocationProvider = DoubleCheck.provider(SignificantLocation_Factory.create(applicationContextProvider, locationSettingsProvider, Utils_Factory.create(), provideFusedLocationProviderClientProvider));
      this.geofenceRequesterProvider = GeofenceRequester_Factory.create(applicationContextProvider, Utils_Factory.create());
      // Unscoped. Each LocationMonitor is new, but it is built from the scoped LocationSettings,
      // transition state and SignificantLocation, while GeofenceRequester is new each time.
      this.locationMonitorProvider = LocationMonitor_Factory.create(locationSettingsProvider, geofenceTransitionStateProvider, significantLocationProvider, geofenceRequesterProvider);
      // Placed after settingsProvider, httpClientProvider and urlBuilderProvider, which it
      // consumes, and before geofenceApiProvider and inboxUtilityProvider, which consume it.
      this.configServiceProvider = DoubleCheck.provider(ConfigService_Factory.create(applicationContextProvider, settingsProvider, httpClientProvider, urlBuilderProvider));
      this.geofenceApiProvider = GeofenceApi_Factory.create(settingsProvider, httpClientProvider, locationSettingsProvider, locationMonitorProvider, configServiceProvider, urlBuilderProvider);
      this.provideNotificationManagerProvider = AppModule_ProvideNotificationManagerFactory.create(applicationContextProvider);
      this.optionsProvider = InstanceFactory.create(options);
      this.notificationSenderProvider = NotificationSender_Factory.create(applicationContextProvider, settingsProvider, httpClientProvider, provideNotificationManagerProvider, Utils_Factory.create(), optionsProvider, appDetailsProvider);
      // Unscoped and reached only through the Lazy in geoMode2Service(). Each of those Lazies
      // creates its own implementation, each with its own LocationMonitor, GeofenceApi and
      // NotificationSender.
      this.geoMode2ServiceImplProvider = GeoMode2ServiceImpl_Factory.create(locationSettingsProvider, settingsProvider, httpClientProvider, locationMonitorProvider, geofenceApiProvider, notificationSenderProvider, urlBuilderProvider, payloadBuilderProvider);
      this.provideNotificationManagerCompatProvider = AppModule_ProvideNotificationManagerCompatFactory.create(applicationContextProvider);
      this.notificationCentre25AndBelowProvider = NotificationCentre25AndBelow_Factory.create(provideNotificationManagerCompatProvider, settingsProvider);
      this.notificationCentreChannelGroupHelper28AndAboveProvider = NotificationCentreChannelGroupHelper28AndAbove_Factory.create(provideNotificationManagerCompatProvider, provideNotificationManagerCompatProvider);
      // The choice between the helper built by the 26To27 factory and the 28AndAbove provider is
      // made inside the AppModule factory, which receives both.
      this.provideNotificationCentreChannelGroupHelperProvider = AppModule_ProvideNotificationCentreChannelGroupHelperFactory.create(NotificationCentreChannelGroupHelper26To27_Factory.create(), notificationCentreChannelGroupHelper28AndAboveProvider);
      // Needs the channel-group helper provider, which is why it comes after that assignment. The
      // 25AndBelow centre above has no such dependency.
      this.notificationCentre26AndAboveProvider = NotificationCentre26AndAbove_Factory.create(provideNotificationManagerCompatProvider, settingsProvider, provideNotificationCentreChannelGroupHelperProvider);
      // Both candidate providers must be set before this line. The provider returned is consumed
      // only by remoteNotificationServiceProvider on the next line.
      this.provideNotificationCentreProvider = AppModule_ProvideNotificationCentreFactory.create(notificationCentre25AndBelowProvider, notificationCentre26AndAboveProvider);
      this.remoteNotificationServiceProvider = RemoteNotificationService_Factory.create(settingsProvider, httpClientProvider, urlBuilderProvider, payloadBuilderProvider, provideNotificationCentreProvider);
      // Scoped, so PribeLixImpl and OLProcessLifecycleObserver receive this same SessionService.
      // It needs the interstitial and remote-notification providers, so both are assigned earlier.
      this.sessionServiceProvider = DoubleCheck.provider(SessionService_Factory.create(applicationContextProvider, settingsProvider, httpClientProvider, interstitialServiceProvider, payloadBuilderProvider, remoteNotificationServiceProvider, urlBuilderProvider));
      this.inboxInfoProvider = InboxInfo_Factory.create(applicationContextProvider, settingsProvider);
      this.inboxServiceProvider = InboxService_Factory.create(httpClientProvider, payloadBuilderProvider, settingsProvider, urlBuilderProvider);
      this.eventServiceProvider = EventService_Factory.create(settingsProvider, httpClientProvider, payloadBuilderProvider, urlBuilderProvider);
      // Scoped InboxUtility combining six inputs. inboxInfoProvider, inboxServiceProvider and
      // eventServiceProvider are assigned just above because this is their only consumer in the
      // file.
      this.inboxUtilityProvider = DoubleCheck.provider(InboxUtility_Factory.create(applicationContextProvider, inboxInfoProvider, settingsProvider, inboxServiceProvider, configServiceProvider, eventServiceProvider));
      this.notificationActionUtilsProvider = DoubleCheck.provider(NotificationActionUtils_Factory.create(applicationContextProvider, optionsProvider, eventServiceProvider));
      // Scoped and built from the shared InterstitialService. It must precede the next line, since
      // InterstitialUrlHandler takes this provider.
      this.permissionServiceProvider = DoubleCheck.provider(PermissionService_Factory.create(interstitialServiceProvider, settingsProvider));
      this.interstitialUrlHandlerProvider = DoubleCheck.provider(InterstitialUrlHandler_Factory.create(settingsProvider, permissionServiceProvider));
    }

    @Override
    public void inject(PribeLixImpl pribeLixImpl) {
      // Each public overload delegates to a private injector. Java picks the overload by the
      // argument's static type, so each target must be passed as its declared class.
      injectPribeLixImpl(pribeLixImpl);
    }

    @Override
    public void inject(OLProcessLifecycleObserver olProcessLifecycleObserver) {
      injectOLProcessLifecycleObserver(olProcessLifecycleObserver);
    }

    @Override
    public void inject(
        ActivityLifecycleCallbacks activityLifecycleCallbacks) {
      injectActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    @Override
    public void inject(
        GeofenceRefreshJobIntentService geofenceRefreshJobIntentService) {
      injectGeofenceRefreshJobIntentService(geofenceRefreshJobIntentService);
    }

    @Override
    public void inject(
        GeofenceTransitionJobIntentService geofenceTransitionJobIntentService) {
      injectGeofenceTransitionJobIntentService(geofenceTransitionJobIntentService);
    }

    @Override
    public void inject(
        GeoRegistrationJobIntentService geoRegistrationJobIntentService) {
      injectGeoRegistrationJobIntentService(geoRegistrationJobIntentService);
    }

    @Override
    public void inject(
        NotificationImportanceReceiver notificationImportanceReceiver) {
      injectNotificationImportanceReceiver(notificationImportanceReceiver);
    }

    @Override
    public void inject(DeviceRegistrationWorker deviceRegistrationWorker) {
      injectDeviceRegistrationWorker(deviceRegistrationWorker);
    }

    @Override
    public void inject(LocalNotificationWorker localNotificationWorker) {
      injectLocalNotificationWorker(localNotificationWorker);
    }

    @Override
    public void inject(OLFirebaseMessagingService olFirebaseMessagingService) {
      injectOLFirebaseMessagingService(olFirebaseMessagingService);
    }

    /**
     * Sets the fields one by one. The interstitial, video player, session, config, settings, inbox
     * utility, location settings, app details, action utils, permission and URL handler objects
     * are the component-wide instances. The other fields get objects built or looked up afresh by
     * the helper methods and new Utils(). Injecting the same object twice replaces each of those
     * fresh objects with new ones.
     */
    private PribeLixImpl injectPribeLixImpl(PribeLixImpl instance) {
      PribeLixImpl_MembersInjector.injectInterstitialService(instance, interstitialServiceProvider.get());
      PribeLixImpl_MembersInjector.injectVideoPlayerService(instance, videoPlayerServiceProvider.get());
      // A new Lazy is built for this field, so any GeoMode2ServiceImpl behind it is a separate
      // instance from those handed to the job intent services.
      PribeLixImpl_MembersInjector.injectGeoMode2Service(instance, geoMode2Service());
      PribeLixImpl_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
      PribeLixImpl_MembersInjector.injectRemoteNotificationService(instance, remoteNotificationService());
      PribeLixImpl_MembersInjector.injectLocalNotificationService(instance, localNotificationService());
      PribeLixImpl_MembersInjector.injectTagService(instance, tagService());
      PribeLixImpl_MembersInjector.injectEventService(instance, eventService());
      PribeLixImpl_MembersInjector.injectConfigService(instance, configServiceProvider.get());
      PribeLixImpl_MembersInjector.injectSettings(instance, settingsProvider.get());
      PribeLixImpl_MembersInjector.injectInternalInboxUtility(instance, inboxUtilityProvider.get());
      PribeLixImpl_MembersInjector.injectLocationSettings(instance, locationSettingsProvider.get());
      PribeLixImpl_MembersInjector.injectUtils(instance, new Utils());
      PribeLixImpl_MembersInjector.injectNotificationManager(instance, notificationManager());
      PribeLixImpl_MembersInjector.injectAppDetails(instance, appDetailsProvider.get());
      PribeLixImpl_MembersInjector.injectNotificationSender(instance, notificationSender());
      PribeLixImpl_MembersInjector.injectNotificationCentre(instance, notificationCentre());
      PribeLixImpl_MembersInjector.injectWorkManager(instance, workManager());
      PribeLixImpl_MembersInjector.injectNotificationActionUtils(instance, notificationActionUtilsProvider.get());
      PribeLixImpl_MembersInjector.injectInternalPermissionService(instance, permissionServiceProvider.get());
      PribeLixImpl_MembersInjector.injectInterstitialUrlHandler(instance, interstitialUrlHandlerProvider.get());
      return instance;
    }

    private OLProcessLifecycleObserver injectOLProcessLifecycleObserver(
        OLProcessLifecycleObserver instance) {
      // Gets the same scoped SessionService as PribeLixImpl, but its own RemoteNotificationService
      // built by the helper.
      OLProcessLifecycleObserver_MembersInjector.injectSessionService(instance, sessionServiceProvider.get());
      OLProcessLifecycleObserver_MembersInjector.injectRemoteNotificationService(instance, remoteNotificationService());
      return instance;
    }

    private ActivityLifecycleCallbacks injectActivityLifecycleCallbacks(
        ActivityLifecycleCallbacks instance) {
      // Receives the same scoped Settings instance that PribeLixImpl and the other services of
      // this component hold.
      ActivityLifecycleCallbacks_MembersInjector.injectSettings(instance, settingsProvider.get());
      return instance;
    }

    private GeofenceRefreshJobIntentService injectGeofenceRefreshJobIntentService(
        GeofenceRefreshJobIntentService instance) {
      // Each job intent service gets its own GeoMode2Service through a new Lazy. Only the scoped
      // pieces beneath it, such as LocationSettings, Settings and HttpClient, are shared.
      GeofenceRefreshJobIntentService_MembersInjector.injectGeoMode2Service(instance, geoMode2Service());
      return instance;
    }

    private GeofenceTransitionJobIntentService injectGeofenceTransitionJobIntentService(
        GeofenceTransitionJobIntentService instance) {
      // Same wiring as the refresh service: a separate GeoMode2Service per injected instance.
      GeofenceTransitionJobIntentService_MembersInjector.injectGeoMode2Service(instance, geoMode2Service());
      return instance;
    }

    private GeoRegistrationJobIntentService injectGeoRegistrationJobIntentService(
        GeoRegistrationJobIntentService instance) {
      GeoRegistrationJobIntentService_MembersInjector.injectGeoMode2Service(instance, geoMode2Service());
      return instance;
    }

    private NotificationImportanceReceiver injectNotificationImportanceReceiver(
        NotificationImportanceReceiver instance) {
      // Both values are produced per injection: a new RemoteNotificationService and a fresh
      // WorkManager lookup.
      NotificationImportanceReceiver_MembersInjector.injectRemoteNotificationService(instance, remoteNotificationService());
      NotificationImportanceReceiver_MembersInjector.injectWorkManager(instance, workManager());
      return instance;
    }

    private DeviceRegistrationWorker injectDeviceRegistrationWorker(
        DeviceRegistrationWorker instance) {
      // The worker gets its own RemoteNotificationService on every injection, and only Settings
      // and HttpClient inside it are shared.
      DeviceRegistrationWorker_MembersInjector.injectRemoteNotificationService(instance, remoteNotificationService());
      return instance;
    }

    private LocalNotificationWorker injectLocalNotificationWorker(
        LocalNotificationWorker instance) {
      // Both services come from the helper methods, not from notificationSenderProvider. So each
      // worker injection constructs a new LocalNotificationService and a new NotificationSender.
      LocalNotificationWorker_MembersInjector.injectLocalNotificationService(instance, localNotificationService());
      LocalNotificationWorker_MembersInjector.injectNotificationSender(instance, notificationSender());
      return instance;
    }

    private OLFirebaseMessagingService injectOLFirebaseMessagingService(
        OLFirebaseMessagingService instance) {
      // Like the worker above, this gets a new RemoteNotificationService and NotificationSender on
      // each injection. They share only the scoped Settings, HttpClient and AppDetails with the
      // rest of the component.
      OLFirebaseMessagingService_MembersInjector.injectRemoteNotificationService(instance, remoteNotificationService());
      OLFirebaseMessagingService_MembersInjector.injectNotificationSender(instance, notificationSender());
      return instance;
    }
  }
}
