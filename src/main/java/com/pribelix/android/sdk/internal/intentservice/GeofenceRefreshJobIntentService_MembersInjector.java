/*
 * Supplies GeofenceRefreshJobIntentService with its GeoMode2Service: injectMembers pulls one
 * instance from the held provider and stores it straight into the service's package-visible field.
 */
package com.pribelix.android.sdk.internal.intentservice;

import com.pribelix.android.sdk.internal.location.geo.GeoMode2Service;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class GeofenceRefreshJobIntentService_MembersInjector implements MembersInjector<GeofenceRefreshJobIntentService> {
    private final Provider<GeoMode2Service> geoMode2ServiceProvider;

    public GeofenceRefreshJobIntentService_MembersInjector(Provider<GeoMode2Service> geoMode2ServiceProvider) {
        this.geoMode2ServiceProvider = geoMode2ServiceProvider;
    }

    public static MembersInjector<GeofenceRefreshJobIntentService> create(Provider<GeoMode2Service> geoMode2ServiceProvider) {
        return new GeofenceRefreshJobIntentService_MembersInjector(geoMode2ServiceProvider);
    }

    @Override
    public void injectMembers(GeofenceRefreshJobIntentService instance) {
        injectGeoMode2Service(instance, geoMode2ServiceProvider.get());
    }

    @SuppressWarnings("WeakerAccess")
    public static void injectGeoMode2Service(GeofenceRefreshJobIntentService instance, GeoMode2Service geoMode2Service) {
        // Plain field write with no null check; a null value makes the service's onHandleWork skip
        // the refresh.
        instance.geoMode2Service = geoMode2Service;
    }
}
