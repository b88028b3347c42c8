package com.velrivex.deliveryboy.utilis;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The signed-in rider's values (USER_ID, USER_NAME, ...) and the loaded language labels, kept in
 * two preference files. clear() forgets the rider only; the labels stay until loaded again.
 */
public class AppPrefrence {

    private final SharedPreferences prefs;
    private final SharedPreferences labels;

    private AppPrefrence(Context context) {
        prefs = context.getSharedPreferences("app_prefrence", Context.MODE_PRIVATE);
        labels = context.getSharedPreferences("language_labels", Context.MODE_PRIVATE);
    }

    public static AppPrefrence getInstance(Context context) {
        return new AppPrefrence(context.getApplicationContext());
    }

    public static String getDeviceToken(Context context) {
        return getInstance(context).getString("DEVICE_TOKEN");
    }

    /**
     * Never null: a key that was never stored reads as "".
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getUserId_2() {
        return getString("USER_ID");
    }

    public void clear() {
        prefs.edit().clear().apply();
    }

    public String getLanguageString(String key) {
        return labels.getString(key, "");
    }

    public void putLanguageLabels(Map<String, String> values) {
        SharedPreferences.Editor editor = labels.edit().clear();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }
}
