/*
 * The profile reply, holding the status text and the rider's profile as payload; either is null
 * when its key is absent.
 */
package com.velrivex.deliveryboy.model.profileapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileApiResponse {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("payload")
    @Expose
    private Payload_ProfileApiResponse payload;

    public String getStatus() {
        return status;
    }

    public Payload_ProfileApiResponse getPayload() {
        return payload;
    }
}
