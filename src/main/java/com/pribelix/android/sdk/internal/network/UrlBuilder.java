/*
 * Each method joins a base URL from the injected PribeLixUrls with caller values such as the app
 * key and tracking id, and returns the result as a string. The class keeps no state beyond that
 * one reference, so calls need no particular order. Encoding differs by method: some use
 * Uri.encode, the geo and inbox ones use URLEncoder with UTF-8, and some insert values as given.
 */
package com.pribelix.android.sdk.internal.network;

import android.location.Location;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.inject.Inject;

/**
 * Builds endpoint URLs by appending path segments and query values to the base URLs held by
 * PribeLixUrls; the base URLs themselves are passed through unchanged.
 */
public class UrlBuilder {
    private PribeLixUrls pribeLixUrls;

    @Inject
    public UrlBuilder(PribeLixUrls pribeLixUrls) {
        this.pribeLixUrls = pribeLixUrls;
    }

    public String getRegisterEventUrl(String appKey) {
        return pribeLixUrls.getEventUrl() + "?app_key=" + appKey;
    }

    public String getInterstitialUrl(String appKey, String trackingId, String messageId) {
        // Only trackingId and messageId go through Uri.encode, which percent-encodes everything
        // except letters, digits and a few marks such as - _ . ~; appKey is appended as given.
        // Example: base B, key k, tracking id "a b", message "m/1" gives
        // B/k/a%20b/interstitial/m%2F1.
        return pribeLixUrls.getInterstitialUrl() + "/" + appKey + "/" + Uri.encode(trackingId) + "/interstitial/" + Uri.encode(messageId);
    }

    public String getVideoStreamingUrl(String programId, String appKey, String trackingId) {
        // Nothing here is encoded; each value lands in the path exactly as passed.
        return pribeLixUrls.getVideoStreamUrl() + "/" + appKey + "/" + trackingId + "/sportradar/streams/" + programId + "/hls-manifest";
    }

    public String deleteTagUrl(String appKey, String trackingId) {
        return pribeLixUrls.getDeleteTagUrl() + "/" + appKey + "/tracking/" + Uri.encode(trackingId) + "/tag/*";
    }

    public String getTagUrl(String appKey, String trackingId, String tagName) {
        return pribeLixUrls.getGetTagUrl() + "/" + appKey + "/tracking/" + Uri.encode(trackingId) + "/tag/" + tagName;
    }

    public String setTagUrl(String appKey, String trackingId) {
        return pribeLixUrls.getSetTagUrl() + "/" + appKey + "/tracking/" + Uri.encode(trackingId);
    }

    /**
     * A null lastKnownLocation throws NullPointerException when the latitude is read. Accuracy is
     * a float joined directly into the string, so 12.5 becomes "12.5".
     */
    public String getGeoFenceUrl(String appKey, String trackingId, Location lastKnownLocation, int maxRegions)
            throws UnsupportedEncodingException {
        // URLEncoder uses form encoding, so a space becomes '+' rather than %20; tracking id "a b"
        // yields /a+b/geo/regions. Every Java platform must support UTF-8, so the declared
        // exception should not occur.
        return pribeLixUrls.getGeoConfigUrl()
                + "/" + appKey
                + "/" + URLEncoder.encode(trackingId, "UTF-8")
                + "/geo/regions"
                + "?latitude=" + Double.toString(lastKnownLocation.getLatitude())
                + "&longitude=" + Double.toString(lastKnownLocation.getLongitude())
                + "&max=" + Integer.toString(maxRegions)
                + "&acc=" + lastKnownLocation.getAccuracy();
    }

    public String getGeoContentUrl(String appKey, String trackingId)
            throws UnsupportedEncodingException {
        return pribeLixUrls.getGeoContentUrl()
                + "/" + appKey
                + "/" + URLEncoder.encode(trackingId, "UTF-8")
                + "/geo";
    }

    /**
     * Both overloads share the mailbox path; this one also appends /messages/ and the numeric id,
     * so 42 gives .../rich/mailbox/messages/42.
     */
    public String getInboxGetMessageUrl(long messageId, String appKey, String trackingId)
            throws UnsupportedEncodingException {
        return pribeLixUrls.getInboxGetMessageUrl()
                + "/" + appKey
                + "/" + URLEncoder.encode(trackingId, "UTF-8")
                + "/rich/mailbox/messages/" + messageId;
    }

    public String getInboxGetMessageUrl(String appKey, String trackingId) throws UnsupportedEncodingException {
        return pribeLixUrls.getInboxGetMessageUrl()
                + "/" + appKey
                + "/" + URLEncoder.encode(trackingId, "UTF-8")
                + "/rich/mailbox";
    }

    public String getSessionStartUrl() {
        return pribeLixUrls.getSessionStartUrl();
    }

    public String getSessionEndUrl() {
        return pribeLixUrls.getSessionEndUrl();
    }

    public String getMdnABTestingUrl() {
        return pribeLixUrls.getMdnABTestingUrl();
    }

    public String getChangeTrackingIdUrl() {
        return pribeLixUrls.getChangeTrackingIdUrl();
    }

    public String getDeviceTokenRegistrationUrl() {
        return pribeLixUrls.getDeviceTokenRegistrationUrl();
    }

    public String getConfigUrl() {
        return pribeLixUrls.getConfigUrl();
    }

    public String getIpLookupUrl() {
        return pribeLixUrls.getIpLookupUrl();
    }
}
