package com.velrivex.deliveryboy.api;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkManager {

    /**
     * The backend's address is a setting: the system property "api.base.url", else the backend
     * on this machine.
     */
    public static final String BASE_URL_PROPERTY = "api.base.url";

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * The one client every call shares, so a screen can cancel all running calls through its
     * dispatcher.
     */
    public static OkHttpClient getClient() {
        return client;
    }

    public static Retrofit createRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, "http://localhost:8080/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
