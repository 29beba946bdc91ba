/*
 * Writes PribeLixImpl's service and platform dependencies into an instance that has already been
 * constructed. A caller builds the injector through create with one Provider per dependency, and
 * those providers sit in final fields. Later, injectMembers asks each provider for a value and
 * passes it to the matching static inject method, which assigns one field on the instance. The
 * static methods can also be called on their own to set a single field. No state is kept between
 * calls except the providers themselves.
 */
package com.pribelix.android.sdk;

import android.app.NotificationManager;

import androidx.work.WorkManager;

import com.pribelix.android.sdk.inbox.InboxUtility;
import com.pribelix.android.sdk.internal.AppDetails;
import com.pribelix.android.sdk.internal.Utils;
import com.pribelix.android.sdk.internal.config.ConfigService;
import com.pribelix.android.sdk.internal.content.interstitial.InterstitialService;
import com.pribelix.android.sdk.internal.content.interstitial.InterstitialUrlHandler;
import com.pribelix.android.sdk.internal.content.video_player.VideoPlayerService;
import com.pribelix.android.sdk.internal.location.geo.GeoMode2Service;
import com.pribelix.android.sdk.internal.location.geo.LocationSettings;
import com.pribelix.android.sdk.internal.notification.NotificationCentre;
import com.pribelix.android.sdk.internal.notification.NotificationSender;
import com.pribelix.android.sdk.internal.notification.RemoteNotificationService;
import com.pribelix.android.sdk.internal.notification.local.LocalNotificationService;
import com.pribelix.android.sdk.internal.notification.remote.NotificationActionUtils;
import com.pribelix.android.sdk.internal.permission.PermissionService;
import com.pribelix.android.sdk.internal.settings.Settings;
import com.pribelix.android.sdk.internal.tracking.event.EventService;
import com.pribelix.android.sdk.internal.tracking.session.SessionService;
import com.pribelix.android.sdk.internal.tracking.tag.TagService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for PribeLixImpl: it fills twenty-one fields after the instance
 * exists rather than through its constructor. Each field it writes must stay non-private and in
 * this package, since the static inject methods assign it directly.
 */
public final class PribeLixImpl_MembersInjector implements MembersInjector<PribeLixImpl> {
  /**
   * Each field holds a provider rather than its value, so no dependency is resolved until
   * injectMembers runs; these references never change after construction.
   */
  private final Provider<InterstitialService> interstitialServiceProvider;

  private final Provider<VideoPlayerService> videoPlayerServiceProvider;

  private final Provider<GeoMode2Service> geoMode2ServiceProvider;

  private final Provider<SessionService> sessionServiceProvider;

  private final Provider<RemoteNotificationService> remoteNotificationServiceProvider;

  private final Provider<LocalNotificationService> localNotificationServiceProvider;

  private final Provider<TagService> tagServiceProvider;

  private final Provider<EventService> eventServiceProvider;

  private final Provider<ConfigService> configServiceProvider;

  private final Provider<Settings> settingsProvider;

  private final Provider<InboxUtility> internalInboxUtilityProvider;

  private final Provider<LocationSettings> locationSettingsProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<AppDetails> appDetailsProvider;

  private final Provider<NotificationSender> notificationSenderProvider;

  private final Provider<NotificationCentre> notificationCentreProvider;

  private final Provider<WorkManager> workManagerProvider;

  private final Provider<NotificationActionUtils> notificationActionUtilsProvider;

  private final Provider<PermissionService> internalPermissionServiceProvider;

  private final Provider<InterstitialUrlHandler> interstitialUrlHandlerProvider;

  /**
   * Parameters are positional, but every one carries a distinct type argument, so passing two of
   * them in swapped order fails to compile instead of wiring the wrong service. A null provider is
   * stored as given and only fails, with a NullPointerException, when injectMembers calls get on
   * it.
   */
  public PribeLixImpl_MembersInjector(
      Provider<InterstitialService> interstitialServiceProvider,
      Provider<VideoPlayerService> videoPlayerServiceProvider,
      Provider<GeoMode2Service> geoMode2ServiceProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<RemoteNotificationService> remoteNotificationServiceProvider,
      Provider<LocalNotificationService> localNotificationServiceProvider,
      Provider<TagService> tagServiceProvider,
      Provider<EventService> eventServiceProvider,
      Provider<ConfigService> configServiceProvider,
      Provider<Settings> settingsProvider,
      Provider<InboxUtility> internalInboxUtilityProvider,
      Provider<LocationSettings> locationSettingsProvider,
      Provider<Utils> utilsProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<AppDetails> appDetailsProvider,
      Provider<NotificationSender> notificationSenderProvider,
      Provider<NotificationCentre> notificationCentreProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<NotificationActionUtils> notificationActionUtilsProvider,
      Provider<PermissionService> internalPermissionServiceProvider,
      Provider<InterstitialUrlHandler> interstitialUrlHandlerProvider) {
    // Only references are stored here and no provider is called, so building the injector does not
    // itself create any service.
    this.interstitialServiceProvider = interstitialServiceProvider;
    this.videoPlayerServiceProvider = videoPlayerServiceProvider;
    this.geoMode2ServiceProvider = geoMode2ServiceProvider;
    this.sessionServiceProvider = sessionServiceProvider;
    this.remoteNotificationServiceProvider = remoteNotificationServiceProvider;
    this.localNotificationServiceProvider = localNotificationServiceProvider;
    this.tagServiceProvider = tagServiceProvider;
    this.eventServiceProvider = eventServiceProvider;
    this.configServiceProvider = configServiceProvider;
    this.settingsProvider = settingsProvider;
    this.internalInboxUtilityProvider = internalInboxUtilityProvider;
    this.locationSettingsProvider = locationSettingsProvider;
    this.utilsProvider = utilsProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.appDetailsProvider = appDetailsProvider;
    this.notificationSenderProvider = notificationSenderProvider;
    this.notificationCentreProvider = notificationCentreProvider;
    this.workManagerProvider = workManagerProvider;
    this.notificationActionUtilsProvider = notificationActionUtilsProvider;
    this.internalPermissionServiceProvider = internalPermissionServiceProvider;
    this.interstitialUrlHandlerProvider = interstitialUrlHandlerProvider;
  }

  /**
   * Static factory that returns the injector typed as the MembersInjector interface, so callers
   * depend only on that interface; it does nothing beyond calling the constructor with the same
   * arguments in the same order.
   */
  public static MembersInjector<PribeLixImpl> create(
      Provider<InterstitialService> interstitialServiceProvider,
      Provider<VideoPlayerService> videoPlayerServiceProvider,
      Provider<GeoMode2Service> geoMode2ServiceProvider,
      Provider<SessionService> sessionServiceProvider,
      Provider<RemoteNotificationService> remoteNotificationServiceProvider,
      Provider<LocalNotificationService> localNotificationServiceProvider,
      Provider<TagService> tagServiceProvider,
      Provider<EventService> eventServiceProvider,
      Provider<ConfigService> configServiceProvider,
      Provider<Settings> settingsProvider,
      Provider<InboxUtility> internalInboxUtilityProvider,
      Provider<LocationSettings> locationSettingsProvider,
      Provider<Utils> utilsProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<AppDetails> appDetailsProvider,
      Provider<NotificationSender> notificationSenderProvider,
      Provider<NotificationCentre> notificationCentreProvider,
      Provider<WorkManager> workManagerProvider,
      Provider<NotificationActionUtils> notificationActionUtilsProvider,
      Provider<PermissionService> internalPermissionServiceProvider,
      Provider<InterstitialUrlHandler> interstitialUrlHandlerProvider) {
    return new PribeLixImpl_MembersInjector(
        interstitialServiceProvider,
        videoPlayerServiceProvider,
        geoMode2ServiceProvider,
        sessionServiceProvider,
        remoteNotificationServiceProvider,
        localNotificationServiceProvider,
        tagServiceProvider,
        eventServiceProvider,
        configServiceProvider,
        settingsProvider,
        internalInboxUtilityProvider,
        locationSettingsProvider,
        utilsProvider,
        notificationManagerProvider,
        appDetailsProvider,
        notificationSenderProvider,
        notificationCentreProvider,
        workManagerProvider,
        notificationActionUtilsProvider,
        internalPermissionServiceProvider,
        interstitialUrlHandlerProvider);
  }

  /**
   * Resolves each provider once per call, in declaration order, and assigns the result before
   * moving to the next. If a provider's get throws, the exception propagates: fields earlier in
   * the sequence keep their new values and later ones are left as they were, so a partly injected
   * instance can result. Calling this again on the same instance overwrites every field with
   * whatever the providers return at that moment.
   */
  @Override
  public void injectMembers(PribeLixImpl instance) {
    // Each provided value is passed straight through with no null check, so a provider that
    // returns null leaves the corresponding field null.
    injectInterstitialService(instance, interstitialServiceProvider.get());
    injectVideoPlayerService(instance, videoPlayerServiceProvider.get());
    injectGeoMode2Service(instance, geoMode2ServiceProvider.get());
    injectSessionService(instance, sessionServiceProvider.get());
    injectRemoteNotificationService(instance, remoteNotificationServiceProvider.get());
    injectLocalNotificationService(instance, localNotificationServiceProvider.get());
    injectTagService(instance, tagServiceProvider.get());
    injectEventService(instance, eventServiceProvider.get());
    injectConfigService(instance, configServiceProvider.get());
    injectSettings(instance, settingsProvider.get());
    injectInternalInboxUtility(instance, internalInboxUtilityProvider.get());
    injectLocationSettings(instance, locationSettingsProvider.get());
    injectUtils(instance, utilsProvider.get());
    injectNotificationManager(instance, notificationManagerProvider.get());
    injectAppDetails(instance, appDetailsProvider.get());
    injectNotificationSender(instance, notificationSenderProvider.get());
    injectNotificationCentre(instance, notificationCentreProvider.get());
    injectWorkManager(instance, workManagerProvider.get());
    injectNotificationActionUtils(instance, notificationActionUtilsProvider.get());
    injectInternalPermissionService(instance, internalPermissionServiceProvider.get());
    injectInterstitialUrlHandler(instance, interstitialUrlHandlerProvider.get());
  }

  /**
   * Each static inject method assigns exactly one field and returns nothing, with no check on
   * either argument: a null instance throws NullPointerException, and a null value simply clears
   * the field. Because these methods are public and static, other code can set one dependency
   * without building the whole provider set.
   */
  public static void injectInterstitialService(
      PribeLixImpl instance, InterstitialService interstitialService) {
    instance.interstitialService = interstitialService;
  }

  public static void injectVideoPlayerService(
      PribeLixImpl instance, VideoPlayerService videoPlayerService) {
    instance.videoPlayerService = videoPlayerService;
  }

  public static void injectGeoMode2Service(
      PribeLixImpl instance, GeoMode2Service geoMode2Service) {
    instance.geoMode2Service = geoMode2Service;
  }

  public static void injectSessionService(
      PribeLixImpl instance, SessionService sessionService) {
    instance.sessionService = sessionService;
  }

  public static void injectRemoteNotificationService(
      PribeLixImpl instance, RemoteNotificationService remoteNotificationService) {
    instance.remoteNotificationService = remoteNotificationService;
  }

  public static void injectLocalNotificationService(
      PribeLixImpl instance, LocalNotificationService localNotificationService) {
    instance.localNotificationService = localNotificationService;
  }

  public static void injectTagService(PribeLixImpl instance, TagService tagService) {
    instance.tagService = tagService;
  }

  public static void injectEventService(PribeLixImpl instance, EventService eventService) {
    instance.eventService = eventService;
  }

  public static void injectConfigService(PribeLixImpl instance, ConfigService configService) {
    instance.configService = configService;
  }

  public static void injectSettings(PribeLixImpl instance, Settings settings) {
    instance.settings = settings;
  }

  /**
   * The parameter, the provider and this method are named after the field internalInboxUtility
   * rather than its type InboxUtility. Renaming that field on PribeLixImpl therefore means
   * changing this method and its call in injectMembers together.
   */
  public static void injectInternalInboxUtility(
      PribeLixImpl instance, InboxUtility internalInboxUtility) {
    instance.internalInboxUtility = internalInboxUtility;
  }

  public static void injectLocationSettings(
      PribeLixImpl instance, LocationSettings locationSettings) {
    instance.locationSettings = locationSettings;
  }

  public static void injectUtils(PribeLixImpl instance, Utils utils) {
    instance.utils = utils;
  }

  /**
   * The Android NotificationManager and the WorkManager further down are injected the same way as
   * the SDK's own classes. Which concrete instance they receive is decided entirely by the
   * provider passed to create.
   */
  public static void injectNotificationManager(
      PribeLixImpl instance, NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectAppDetails(PribeLixImpl instance, AppDetails appDetails) {
    instance.appDetails = appDetails;
  }

  public static void injectNotificationSender(
      PribeLixImpl instance, NotificationSender notificationSender) {
    instance.notificationSender = notificationSender;
  }

  public static void injectNotificationCentre(
      PribeLixImpl instance, NotificationCentre notificationCentre) {
    instance.notificationCentre = notificationCentre;
  }

  public static void injectWorkManager(PribeLixImpl instance, WorkManager workManager) {
    instance.workManager = workManager;
  }

  public static void injectNotificationActionUtils(
      PribeLixImpl instance, NotificationActionUtils notificationActionUtils) {
    instance.notificationActionUtils = notificationActionUtils;
  }

  /**
   * As with the inbox utility, the naming follows the field internalPermissionService rather than
   * its type PermissionService, so the field name and this method must stay in step.
   */
  public static void injectInternalPermissionService(
      PribeLixImpl instance, PermissionService internalPermissionService) {
    instance.internalPermissionService = internalPermissionService;
  }

  public static void injectInterstitialUrlHandler(
      PribeLixImpl instance, InterstitialUrlHandler interstitialUrlHandler) {
    instance.interstitialUrlHandler = interstitialUrlHandler;
  }
}
