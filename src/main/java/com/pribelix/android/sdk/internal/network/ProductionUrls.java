/*
 * Supplies a fixed HTTPS endpoint for all fifteen abstract getters of PribeLixUrls and keeps the
 * interface's default IP look-up. Session start, session end and tracking-id change share one API
 * host and path prefix, with end and tracking_id as sub-paths of the session path. Each getter
 * returns a string literal, so changing an endpoint means editing that getter.
 */
package com.pribelix.android.sdk.internal.network;

public class ProductionUrls implements PribeLixUrls {


    @Override
    public String getConfigUrl() {
        return "https://config.push-platform.example";
    }

    @Override
    public String getChangeTrackingIdUrl() {
        return "https://api.push-platform.example/0.8/session/tracking_id";
    }

    @Override
    public String getSessionStartUrl() {
        return "https://api.push-platform.example/0.8/session";
    }

    @Override
    public String getSessionEndUrl() {
        return "https://api.push-platform.example/0.8/session/end";
    }

    @Override
    public String getEventUrl() {
        // Events go to a host of their own, separate from the session API host.
        return "https://events-api.push-platform.example/0.8/register_app_event";
    }

    @Override
    public String getDeviceTokenRegistrationUrl() {
        return "https://ws.push-platform.example/v1/device";
    }

    @Override
    public String getGeoContentUrl() {
        return "https://geo-content.push-platform.example";
    }

    @Override
    public String getGeoConfigUrl() {
        return "https://geoconfig.push-platform.example";
    }

    @Override
    public String getGetTagUrl() {
        // Getting, setting and deleting tags each use a distinct host, and all three end in the
        // same api/apps path.
        return "https://native-get-tags.push-platform.example/api/apps";
    }

    @Override
    public String getSetTagUrl() {
        return "https://native-set-tags.push-platform.example/api/apps";
    }

    @Override
    public String getVideoStreamUrl() {
        return "https://third-party-proxy.prod.push-platform-cloud.example";
    }

    @Override
    public String getDeleteTagUrl() {
        return "https://native-delete-tags.push-platform.example/api/apps";
    }

    @Override
    public String getInboxGetMessageUrl() {
        return "https://rich.push-platform.example";
    }

    @Override
    public String getInterstitialUrl() {
        return "https://interstitial-content.push-platform.example";
    }

    @Override
    public String getMdnABTestingUrl() {
        return "https://mdn.push-platform.example/message/analytics";
    }
}
