/*
 * Runs a background job that asks the injected GeoMode2Service to restore its geo registration if
 * required. Callers queue work through enqueueWork, onCreate fills geoMode2Service from the app
 * component, and onHandleWork then uses it on a worker thread, ignoring the intent's contents.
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

import javax.inject.Inject;

public class GeoRegistrationJobIntentService extends JobIntentService {

    public static final String TAG = "GeoRegistrationJobIntentService";
    /**
     * Job ID given to JobIntentService; it must stay fixed for this class and differ from the
     * 31337 and 31338 used by the other geo services here.
     */
    private static final int JOB_ID = 31339;

    @Inject GeoMode2Service geoMode2Service;

    @SuppressWarnings("SameParameterValue")
    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, GeoRegistrationJobIntentService.class, JOB_ID, work);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((PribeLixImpl) PribeLix.getInstance()).getAppComponent().inject(this);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {

        // If injection left the field null, the job ends without doing or logging anything.
        if (geoMode2Service != null) {
            Logger.v("Restoring geo services registration");

            geoMode2Service.restoreRegistrationIfRequired();
        }
    }
}
