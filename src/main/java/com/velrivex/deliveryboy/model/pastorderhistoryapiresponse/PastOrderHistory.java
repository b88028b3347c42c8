/*
 * The past-order-history reply, whose payload is a list of orders and not an object; the list is
 * null when "payload" is absent.
 */
package com.velrivex.deliveryboy.model.pastorderhistoryapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PastOrderHistory {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("payload")
    @Expose
    private List<Payload_PastOrderHistory> payload;

    public String getStatus() {
        return status;
    }

    public List<Payload_PastOrderHistory> getPayload() {
        return payload;
    }
}
