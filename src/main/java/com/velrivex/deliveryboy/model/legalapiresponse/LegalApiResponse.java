/*
 * Unlike the other replies, its payload is a plain string and not an object; both fields are null
 * when their keys are absent.
 */
package com.velrivex.deliveryboy.model.legalapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The payload is the link of the legal page.
 */
public class LegalApiResponse {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("payload")
    @Expose
    private String payload;

    public String getStatus() {
        return status;
    }

    public String getPayload() {
        return payload;
    }
}
