/*
 * Lists every endpoint the SDK's network code resolves, one getter each, so an implementation such
 * as ProductionUrls decides every host. Only the IP look-up getter has a default, and an
 * implementation inherits it unless it overrides it.
 */
package com.pribelix.android.sdk.internal.network;

public interface PribeLixUrls {

    String getConfigUrl();

    String getChangeTrackingIdUrl();

    String getSessionStartUrl();

    String getSessionEndUrl();

    String getEventUrl();

    String getDeviceTokenRegistrationUrl();

    String getGeoContentUrl();

    String getGeoConfigUrl();

    String getGetTagUrl();

    String getSetTagUrl();

    String getVideoStreamUrl();

    String getDeleteTagUrl();

    String getInboxGetMessageUrl();

    String getInterstitialUrl();

    String getMdnABTestingUrl();

    /** The public-ip look-up the video player asks before it requests a stream. */
    default String getIpLookupUrl() {
        return "https://api.ipify.org/?format=json";
    }

}
