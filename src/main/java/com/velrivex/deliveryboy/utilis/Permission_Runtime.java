package com.velrivex.deliveryboy.utilis;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

public class Permission_Runtime {

    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Asks for the location permissions that are not granted yet; the answer comes back to the
     * activity's onRequestPermissionsResult with requestCode.
     */
    public static void askForPermission(int requestCode, Activity activity) {
        for (String permission : PERMISSIONS) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, PERMISSIONS, requestCode);
                return;
            }
        }
    }
}
