/*
 * Runs a background job that refreshes geofences for a new location and blocks the worker thread
 * until the refresh reports back. enqueueWork queues the intent under job ID 31337, and onCreate
 * injects geoMode2Service from the app component. onHandleWork then hands the whole intent to
 * refreshGeofencesForNewLocation and waits on a one-count latch that either callback releases.
 */
package com.pribelix.android.sdk.internal.intentservice;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.pribelix.android.sdk.PribeLix;
import com.pribelix.android.sdk.PribeLixImpl;
import com.pribelix.android.sdk.internal.location.geo.GeoMode2Service;
import com.pribelix.android.sdk.internal.log.Logger;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class GeofenceRefreshJobIntentService extends JobIntentService {

    private static final String TAG = "GeofenceRefreshJobIntentService";
    private static final int JOB_ID = 31337;

    @Inject GeoMode2Service geoMode2Service;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, GeofenceRefreshJobIntentService.class, JOB_ID, work);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((PribeLixImpl) PribeLix.getInstance()).getAppComponent().inject(this);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // An intent with no action is treated as having no work, and the job ends at once.
        if (intent.getAction() == null) {
            Logger.v(TAG, "Intent action was null - no work to do.");
        } else if (geoMode2Service != null) {
            // Keeps onHandleWork from returning before the asynchronous refresh finishes, because
            // JobIntentService treats the work as done once onHandleWork returns.
            final CountDownLatch latch = new CountDownLatch(1);
            GeoMode2Service.GeoCallback geoCallback = new GeoMode2Service.GeoCallback() {
                @Override
                public void onSuccess() {
                    Logger.d(TAG, "Job completed successfully.");
                    latch.countDown();
                }

                @Override
                public void onFailure() {
                    Logger.e(TAG, "Error encountered during job.");
                    latch.countDown();
                }
            };

            geoMode2Service.refreshGeofencesForNewLocation(intent, geoCallback);

            // Wait up to one minute for the geofence refresh to complete
            try {
                // Waits at most 60 seconds; if neither callback fires by then, the method returns
                // anyway and the job ends whatever the state of the refresh.
                latch.await(60L, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Logger.e("Geo fence refresh was interrupted", e);
            }
        }
    }
}
