/*
 * The reply to a change of the notification setting, holding the status text and a payload object;
 * Gson leaves either null when its key is absent.
 */
package com.velrivex.deliveryboy.model.changenotificationapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangeNotificationApiResponse {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("payload")
    @Expose
    private PayloadChangeNotificationApiResponse payload;

    public String getStatus() {
        return status;
    }

    public PayloadChangeNotificationApiResponse getPayload() {
        return payload;
    }
}
