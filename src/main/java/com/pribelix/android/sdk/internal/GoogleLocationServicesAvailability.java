/*
 * Decides whether geo notifications can use Google Play location services. The first call uses
 * reflection to check that the Play services base and location classes load, and keeps the verdict
 * in a static field for the rest of the process. The device check through GoogleApiAvailability is
 * not cached and runs on every call once the classes are known to be linked.
 */
package com.pribelix.android.sdk.internal;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.pribelix.android.sdk.internal.log.Logger;

public class GoogleLocationServicesAvailability {
    private enum AvailabilityStatus {
        UNKNOWN, NOT_LINKED, LINKED
    }

    private static AvailabilityStatus availabilityStatus = AvailabilityStatus.UNKNOWN;

    public static boolean isAvailable(Context context) {
        if(availabilityStatus == AvailabilityStatus.UNKNOWN) {
            try {
                Class.forName("com.google.android.gms.common.GoogleApiAvailability"); // class from the play-services-base dependency
                Class.forName("com.google.android.gms.location.LocationServices");    // class from the play-services-location dependency
                availabilityStatus = AvailabilityStatus.LINKED;
            } catch (ClassNotFoundException | LinkageError e) {
                // The Google Play Services classes are not available at runtime
                availabilityStatus = AvailabilityStatus.NOT_LINKED;
            }
        }

        if (availabilityStatus == AvailabilityStatus.NOT_LINKED) {
            Logger.d("Google Location Services dependency has not been linked. Geo notifications are DISABLED.");
            return false;
        }

        // Reached only after both classes have loaded, so touching GoogleApiAvailability here
        // cannot fail for a missing class; any result other than SUCCESS disables geo.
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if(result != ConnectionResult.SUCCESS) {
            Logger.w("Unable to connect to Google APIs. Geo notifications are DISABLED. Received ConnectionResult " + result);
            return false;
        }

        Logger.i("Google Location Services are available. Geo notifications are enabled.");
        return true;
    }
}
