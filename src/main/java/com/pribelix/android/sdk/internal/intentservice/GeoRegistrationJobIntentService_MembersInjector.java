/*
 * Fills the @Inject field of GeoRegistrationJobIntentService: it holds a provider and, on
 * injectMembers, takes one GeoMode2Service from it and writes it into the service's
 * package-visible field.
 */
package com.pribelix.android.sdk.internal.intentservice;

import com.pribelix.android.sdk.internal.location.geo.GeoMode2Service;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class GeoRegistrationJobIntentService_MembersInjector implements MembersInjector<GeoRegistrationJobIntentService> {
    private final Provider<GeoMode2Service> geoMode2ServiceProvider;

    public GeoRegistrationJobIntentService_MembersInjector(Provider<GeoMode2Service> geoMode2ServiceProvider) {
        this.geoMode2ServiceProvider = geoMode2ServiceProvider;
    }

    public static MembersInjector<GeoRegistrationJobIntentService> create(Provider<GeoMode2Service> geoMode2ServiceProvider) {
        return new GeoRegistrationJobIntentService_MembersInjector(geoMode2ServiceProvider);
    }

    @Override
    public void injectMembers(GeoRegistrationJobIntentService instance) {
        // The provider is called on every injection, so whether each service instance gets a fresh
        // or shared GeoMode2Service depends on the provider's binding.
        injectGeoMode2Service(instance, geoMode2ServiceProvider.get());
    }

    @SuppressWarnings("WeakerAccess")
    public static void injectGeoMode2Service(GeoRegistrationJobIntentService instance, GeoMode2Service geoMode2Service) {
        instance.geoMode2Service = geoMode2Service;
    }
}
