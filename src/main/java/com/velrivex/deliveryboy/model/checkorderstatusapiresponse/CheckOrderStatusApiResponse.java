/*
 * The reply to an order-status check, holding the status text and a payload object; Gson leaves
 * either null when its key is absent from the JSON.
 */
package com.velrivex.deliveryboy.model.checkorderstatusapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckOrderStatusApiResponse {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("payload")
    @Expose
    private PayloadCheckOrderStatusApiResponse payload;

    public String getStatus() {
        return status;
    }

    public PayloadCheckOrderStatusApiResponse getPayload() {
        return payload;
    }
}
