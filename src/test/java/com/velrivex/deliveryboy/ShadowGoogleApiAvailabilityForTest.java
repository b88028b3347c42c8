package com.velrivex.deliveryboy;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Test-only: the device's Play services app, installed and current. */
@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailabilityForTest {
    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
