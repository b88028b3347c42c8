/*
 * One row of the login-session log: the online and offline times as text, and the session length.
 */
package com.velrivex.deliveryboy.model.loginlogdetailapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One login session; diff_time is its length in minutes.
 */
public class DatumLoginLogDetail {

    /**
     * Both times arrive already formatted as text, so this class does no date parsing.
     */
    @SerializedName("formatted_online_time")
    @Expose
    private String formattedOnlineTime;

    @SerializedName("formatted_offline_time")
    @Expose
    private String formattedOfflineTime;

    /**
     * Boxed, so it is null rather than 0 when the key is missing; e.g. 90.0 here means one and a
     * half hours.
     */
    @SerializedName("diff_time")
    @Expose
    private Double diffTime;

    public String getFormattedOnlineTime() {
        return formattedOnlineTime;
    }

    public String getFormattedOfflineTime() {
        return formattedOfflineTime;
    }

    public Double getDiffTime() {
        return diffTime;
    }
}
