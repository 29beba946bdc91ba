/*
 * Runs a background job that turns a geofence transition intent into message delivery. enqueueWork
 * queues it under job ID 31338, and onCreate injects geoMode2Service. onHandleWork parses the
 * intent into a GeofencingEvent and logs its error code if it has one; otherwise it passes the
 * event to deliverGeofenceMessages and logs how many geofences were checked.
 */
package com.pribelix.android.sdk.internal.intentservice;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.android.gms.location.GeofencingEvent;
import com.pribelix.android.sdk.PribeLix;
import com.pribelix.android.sdk.PribeLixImpl;
import com.pribelix.android.sdk.internal.location.geo.GeoMode2Service;
import com.pribelix.android.sdk.internal.log.Logger;

import javax.inject.Inject;

public class GeofenceTransitionJobIntentService extends JobIntentService {

    public static final String TAG = "GeofenceTransitionJobIntentService";
    private static final int JOB_ID = 31338;

    @Inject GeoMode2Service geoMode2Service;

    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, GeofenceTransitionJobIntentService.class, JOB_ID, work);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((PribeLixImpl) PribeLix.getInstance()).getAppComponent().inject(this);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        if(geoMode2Service != null) {
            try {
                GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
                if (geofencingEvent.hasError()) {
                    Logger.e("Geofence event error code:" + geofencingEvent.getErrorCode());
                } else {
                    long count = geoMode2Service.deliverGeofenceMessages(geofencingEvent);
                    Logger.d("Finished checking " + count + " geofences for messages.");
                }
            } catch (InterruptedException e) {
                Logger.e("Checking for geofence messages was interrupted", e);
            } catch (Exception e) {
                Logger.e("Unable to process geofence event", e);
            }
        } else {
            Logger.d("No service available to deliver geofence messages");
        }
    }
}
