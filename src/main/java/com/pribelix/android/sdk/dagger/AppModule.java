/*
 * Supplies the notification, location-service and HTTP objects the graph cannot build from
 * constructors alone. Two providers choose an implementation by the device API level and one by
 * the Google-dependencies flag. Each of these takes Lazy handles, so only the chosen
 * implementation is ever constructed. The HTTP client is the only singleton here; the other
 * bindings are unscoped and are provided again on each request.
 */
package com.pribelix.android.sdk.dagger;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.pribelix.android.sdk.internal.location.geo.GeoMode2Service;
import com.pribelix.android.sdk.internal.location.geo.GeoMode2ServiceImpl;
import com.pribelix.android.sdk.internal.notification.NotificationCentre;
import com.pribelix.android.sdk.internal.notification.NotificationCentre25AndBelow;
import com.pribelix.android.sdk.internal.notification.NotificationCentre26AndAbove;
import com.pribelix.android.sdk.internal.notification.NotificationCentreChannelGroupHelper;
import com.pribelix.android.sdk.internal.notification.NotificationCentreChannelGroupHelper26To27;
import com.pribelix.android.sdk.internal.notification.NotificationCentreChannelGroupHelper28AndAbove;

import dagger.Lazy;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

@dagger.Module
public abstract class AppModule {
    @Provides
    static NotificationManager provideNotificationManager(Context applicationContext) {
        return (NotificationManager) applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Provides
    static NotificationManagerCompat provideNotificationManagerCompat(Context applicationContext) {
        return NotificationManagerCompat.from(applicationContext);
    }

    @Provides
    static NotificationCentre provideNotificationCentre(
            Lazy<NotificationCentre25AndBelow> notificationCentre25AndBelowProvider,
            Lazy<NotificationCentre26AndAbove> notificationCentre26AndAboveProvider
    ) {
        // SDK_INT 25 (N_MR1) or lower takes the 25AndBelow implementation, while 26 and up gets
        // the other, and the unused Lazy is never resolved.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            return notificationCentre25AndBelowProvider.get();
        } else {
            return notificationCentre26AndAboveProvider.get();
        }
    }

    @Provides
    static NotificationCentreChannelGroupHelper provideNotificationCentreChannelGroupHelper(
            Lazy<NotificationCentreChannelGroupHelper26To27> notificationCentreChannelGroupHelper26To27,
            Lazy<NotificationCentreChannelGroupHelper28AndAbove> notificationCentreChannelGroupHelper28AndAbove
    ) {
        // O_MR1 is API 27, so devices on 26 or 27 get the 26To27 helper and 28 or later the
        // 28AndAbove helper; anything below 26 also takes this first branch.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            return notificationCentreChannelGroupHelper26To27.get();
        } else {
            return notificationCentreChannelGroupHelper28AndAbove.get();
        }
    }

    @Provides
    static GeoMode2Service provideGeoMode2Service(@Named("HasGoogleDependencies") Boolean hasGoogleDependencies, Lazy<GeoMode2ServiceImpl> geoMode2Service) {
        // Without Google dependencies null is returned and GeoMode2ServiceImpl is never created; a
        // null flag would throw NullPointerException when unboxed.
        if (hasGoogleDependencies) {
            return geoMode2Service.get();
        }
        else {
            return null;
        }
    }

    @Provides
    @Singleton
    static OkHttpClient provideOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Failed connections are retried by the client, and a read waiting longer than 10 seconds
        // fails with a timeout.
        builder.retryOnConnectionFailure(true); // retry connection on connection failure
        builder.readTimeout(10, TimeUnit.SECONDS); // Change read time out
        return builder.build();
    }
}
