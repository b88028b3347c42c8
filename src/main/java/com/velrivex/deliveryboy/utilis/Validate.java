/*
 * Two static checks that screens can run before network or location work: one asks GlobalMethods
 * whether internet is available, the other asks LocationManager whether the GPS provider is on.
 */
package com.velrivex.deliveryboy.utilis;

import android.content.Context;
import android.location.LocationManager;

public class Validate {

    public static boolean internetConnectionCheckingTwo(Context context) {
        return GlobalMethods.isInternetAvailable(context);
    }

    public static boolean checkGPSStatus(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
