/*
 * Reports platform, locale, device and install facts from Locale, TimeZone, Build and
 * PackageManager. Language, manufacturer, OS level, platform name and install time are computed on
 * first request and cached in the singleton, so later locale changes are not picked up. The UTC
 * offset, model and product are read anew on every call.
 */
package com.pribelix.android.sdk.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PlatformDetails {
    private Context context;
    private String platformName;
    private String osVersion;
    private String manufacturer;
    private long appCleanInstallTime;
    private String languageCode;
    protected static final String ANDROID_PLATFORM = "android";

    @Inject
    public PlatformDetails(Context context) {
        this.context = context;
    }

    public String getPlatformName() {
        if (null == platformName) {
            platformName = ANDROID_PLATFORM;
        }

        return platformName;
    }

    /**
     * Keeps the first two letters in lower case, so "fil" becomes "fi"; a language shorter than
     * two characters gives "".
     */
    public String getLanguage() {
        if (languageCode == null) {
            String languageLocale = Locale.getDefault().getLanguage();
            if (languageLocale != null && languageLocale.length() >= 2) {
                languageCode = languageLocale.substring(0,2).toLowerCase();
            } else {
                languageCode = "";
            }
        }
        return languageCode;
    }

    /**
     * Adds the zone and daylight-saving offsets: UTC+5:30 gives 19800000 ms, 330 minutes and
     * "+330", and UTC-7 gives "-420". Zero takes the else branch and yields "-0".
     */
    public String getUTCOffsetMinutes() {
        TimeZone tz = TimeZone.getDefault();
        Calendar cal = new GregorianCalendar(tz, Locale.getDefault());
        Integer offsetInMillis = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET); // Current offset including daylight saving time
        Integer mins = offsetInMillis / 60000;   // Now in mins
        String s;

        if (mins > 0) {
            s = "+";
        } else {
            mins = mins * -1;
            s = "-";
        }

        return s + mins;
    }

    public String getManufacturer() {
        if (manufacturer == null) {
            String manufacturerString = Build.MANUFACTURER;

            // A null or empty Build.MANUFACTURER is reported as "unknown", and every value is
            // lowercased.
            if (manufacturerString == null || true == manufacturerString.isEmpty()) {
                manufacturerString = "unknown";
            }

            manufacturer = manufacturerString.toLowerCase();
        }

        return manufacturer;
    }

    public String getOsVersion() {
        if (null == osVersion) {
            osVersion = Integer.toString(Build.VERSION.SDK_INT);
        }

        return osVersion;
    }

    public String getDeviceType() {
        return Build.MODEL;
    }

    public String getDeviceVersion() {
        return Build.PRODUCT;
    }

    /**
     * Zero means "not yet read". If the lookup throws, the exception reaches the caller and
     * nothing is cached.
     */
    public long getAppCleanInstallTime() throws PackageManager.NameNotFoundException {
        if (0 == appCleanInstallTime) {
            appCleanInstallTime = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        }

        return appCleanInstallTime;
    }
}
