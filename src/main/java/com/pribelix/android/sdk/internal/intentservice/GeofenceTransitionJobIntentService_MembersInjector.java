/*
 * Holds a GeoMode2Service provider and, when injectMembers is called for a
 * GeofenceTransitionJobIntentService, gets one instance from it and assigns it to the service's
 * geoMode2Service field.
 */
package com.pribelix.android.sdk.internal.intentservice;

import com.pribelix.android.sdk.internal.location.geo.GeoMode2Service;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class GeofenceTransitionJobIntentService_MembersInjector implements MembersInjector<GeofenceTransitionJobIntentService> {
    private final Provider<GeoMode2Service> geoMode2ServiceProvider;

    public GeofenceTransitionJobIntentService_MembersInjector(Provider<GeoMode2Service> geoMode2ServiceProvider) {
        this.geoMode2ServiceProvider = geoMode2ServiceProvider;
    }

    /**
     * Static factory equal to the constructor, which lets callers obtain the injector as the
     * MembersInjector interface type.
     */
    public static MembersInjector<GeofenceTransitionJobIntentService> create(Provider<GeoMode2Service> geoMode2ServiceProvider) {
        return new GeofenceTransitionJobIntentService_MembersInjector(geoMode2ServiceProvider);
    }

    @Override
    public void injectMembers(GeofenceTransitionJobIntentService instance) {
        injectGeoMode2Service(instance, geoMode2ServiceProvider.get());
    }

    @SuppressWarnings("WeakerAccess")
    public static void injectGeoMode2Service(GeofenceTransitionJobIntentService instance, GeoMode2Service geoMode2Service) {
        // This class sits in the same package as the service, so it can assign the package-visible
        // field directly.
        instance.geoMode2Service = geoMode2Service;
    }
}
