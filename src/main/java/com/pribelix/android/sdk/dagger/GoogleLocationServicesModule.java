/*
 * Provides the fused location client from Google Play services only when the HasGoogleDependencies
 * flag is true, and null otherwise, so builds without Google libraries skip the LocationServices
 * call.
 */
package com.pribelix.android.sdk.dagger;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public abstract class GoogleLocationServicesModule {
    @Provides
    static FusedLocationProviderClient provideFusedLocationProviderClient(@Named("HasGoogleDependencies") Boolean hasGoogleDependencies, Context applicationContext) {
        if (hasGoogleDependencies) {
            return LocationServices.getFusedLocationProviderClient(applicationContext);
        }
        else {
            return null;
        }
    }
}
