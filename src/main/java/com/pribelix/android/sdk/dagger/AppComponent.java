/*
 * Defines the single application-wide object graph built from AppModule,
 * GoogleLocationServicesModule and WorkManagerModule, plus four values passed in through the
 * Builder. Callers build it once with the context, URLs, options and the Google-dependencies flag.
 * They then hand each listed SDK object (lifecycle observers, services, workers, receiver) to an
 * inject method, which fills its injectable members from that graph.
 */
package com.pribelix.android.sdk.dagger;

import android.content.Context;

import com.pribelix.android.sdk.ActivityLifecycleCallbacks;
import com.pribelix.android.sdk.NotificationImportanceReceiver;
import com.pribelix.android.sdk.OLProcessLifecycleObserver;
import com.pribelix.android.sdk.Options;
import com.pribelix.android.sdk.PribeLixImpl;
import com.pribelix.android.sdk.internal.intentservice.GeoRegistrationJobIntentService;
import com.pribelix.android.sdk.internal.intentservice.GeofenceRefreshJobIntentService;
import com.pribelix.android.sdk.internal.intentservice.GeofenceTransitionJobIntentService;
import com.pribelix.android.sdk.internal.jobs.DeviceRegistrationWorker;
import com.pribelix.android.sdk.internal.jobs.LocalNotificationWorker;
import com.pribelix.android.sdk.internal.network.PribeLixUrls;
import com.pribelix.android.sdk.internal.notification.remote.OLFirebaseMessagingService;

import dagger.BindsInstance;
import dagger.Component;

import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
@Component(
        modules = {
                AppModule.class,
                GoogleLocationServicesModule.class,
                WorkManagerModule.class
        }
)
public interface AppComponent {
    // Each inject overload fills the injectable fields of an instance created outside the graph,
    // since such objects are not built through constructor injection.
    void inject(ActivityLifecycleCallbacks activityLifecycleCallbacks);

    void inject(OLProcessLifecycleObserver engagementManager);

    void inject(PribeLixImpl pribeLixImpl);

    void inject(OLFirebaseMessagingService messagingService);

    void inject(GeofenceTransitionJobIntentService geofenceTransitionService);

    void inject(LocalNotificationWorker scheduledNotificationWorker);

    void inject(DeviceRegistrationWorker workerDeviceRegistration);

    void inject(GeoRegistrationJobIntentService geoRegistrationService);

    void inject(GeofenceRefreshJobIntentService geofenceRefreshService);

    void inject(NotificationImportanceReceiver notificationImportanceReceiver);

    @Component.Builder
    interface Builder {
        @BindsInstance Builder applicationContext(Context applicationContext);

        @BindsInstance Builder pribeLixUrls(PribeLixUrls pribeLixUrls);

        @BindsInstance Builder options(Options options);

        /**
         * Bound under the name HasGoogleDependencies; AppModule and GoogleLocationServicesModule
         * read it to decide whether to return Google-backed objects or null.
         */
        @BindsInstance Builder hasGoogleDependencies(@Named("HasGoogleDependencies") Boolean hasGoogleDependencies);

        AppComponent build();
    }
}
