/*
 * Registers for GPS updates when the service is started, and uses each fix only as a timer: the
 * position itself is never sent. Each update builds its own AppPrefrence and Retrofit service,
 * runs the profile request on an io thread and handles the answer on the main thread, where a
 * usable payload becomes a local broadcast. No state is kept in fields between updates.
 * onStartCommand has to register the listener first, because without it onLocationChanged is never
 * called.
 */
package com.velrivex.deliveryboy.locationService;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.velrivex.deliveryboy.api.ApiService;
import com.velrivex.deliveryboy.api.NetworkManager;
import com.velrivex.deliveryboy.model.profileapiresponse.ProfileApiResponse;
import com.velrivex.deliveryboy.utilis.AppPrefrence;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

/**
 * Follows the rider's position. On every location update it reads the rider's profile and
 * broadcasts the device id of the last sign-in and the account status, which DashboardActivity
 * turns into a forced logout.
 */
public class LocationMonitoringService extends Service implements LocationListener {

    /**
     * The action is built from the class name, so the sender and any receiver that uses this
     * constant always match, e.g.
     * "com.velrivex.deliveryboy.locationService.LocationMonitoringService.UserBroadcast".
     */
    public static final String ACTION_USER_BROADCAST = LocationMonitoringService.class.getName() + ".UserBroadcast";
    private static final String TAG = "LocationMonitoring";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The minimum time of 10000 ms and minimum distance of 0 give at most about one fix every
        // ten seconds, even while standing still. Without the location permission the
        // SecurityException is logged, and the service keeps running with no updates and so no
        // profile checks.
        try {
            ((LocationManager) getSystemService(LOCATION_SERVICE))
                    .requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 0, this);
        } catch (SecurityException e) {
            Log.e(TAG, "No location permission: " + e.getMessage());
        }
        // START_STICKY lets the system restart the service after killing it, which calls
        // onStartCommand again and registers a fresh listener.
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        // The values are read anew on every fix, so a user id stored after the service started is
        // picked up. After clear(), the id reads as "".
        final AppPrefrence appPrefrence = AppPrefrence.getInstance(this);
        // The arguments are the stored user id, the fixed role "delivery_boy" and the loaded
        // LANGUAGE_CODE label. Each call makes a new Retrofit, but all of them share
        // NetworkManager's single OkHttpClient.
        NetworkManager.createRetrofit().create(ApiService.class)
                .callProfileDataApi(appPrefrence.getUserId_2(), "delivery_boy", appPrefrence.getLanguageString("LANGUAGE_CODE"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<ProfileApiResponse>>() {
                    @Override
                    public void accept(Response<ProfileApiResponse> response) {
                        // With Response<T>, an HTTP error arrives here and not in the error
                        // consumer. A non-200 code, an empty body or a missing payload therefore
                        // broadcasts nothing.
                        if (response.code() == 200 && response.body() != null && response.body().getPayload() != null) {
                            Intent intent = new Intent(ACTION_USER_BROADCAST);
                            Bundle extras = new Bundle();
                            // Either extra may be null when the JSON lacked device_id or status.
                            extras.putString("extra_deviceid", response.body().getPayload().getDeviceId());
                            extras.putString("extra_status", response.body().getPayload().getStatus());
                            intent.putExtras(extras);
                            // A local broadcast reaches receivers in this app's process only.
                            LocalBroadcastManager.getInstance(LocationMonitoringService.this).sendBroadcast(intent);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        // A network or parsing failure is only logged, and the next fix tries
                        // again.
                        Log.e(TAG, "Profile check failed: " + e.getMessage());
                    }
                });
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }
}
