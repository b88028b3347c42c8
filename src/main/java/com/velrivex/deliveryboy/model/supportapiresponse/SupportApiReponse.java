/*
 * The support reply, holding the status text and a payload object; Gson leaves either null when
 * its key is absent.
 */
package com.velrivex.deliveryboy.model.supportapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SupportApiReponse {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("payload")
    @Expose
    private Payload_SupportApiReponse payload;

    public String getStatus() {
        return status;
    }

    public Payload_SupportApiReponse getPayload() {
        return payload;
    }
}
