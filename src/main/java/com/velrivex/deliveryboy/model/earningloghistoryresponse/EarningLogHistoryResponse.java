/*
 * The earning-history reply, holding the status text and a payload object; Gson leaves either null
 * when its key is absent from the JSON.
 */
package com.velrivex.deliveryboy.model.earningloghistoryresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EarningLogHistoryResponse {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("payload")
    @Expose
    private PayloadEarningLogHistoryResponse payload;

    public String getStatus() {
        return status;
    }

    public PayloadEarningLogHistoryResponse getPayload() {
        return payload;
    }
}
