/*
 * The live-orders reply, whose payload is a list of orders and not an object; the list is null
 * when "payload" is absent.
 */
package com.velrivex.deliveryboy.model.orderlistingapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class OrderListApiReponse {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("payload")
    @Expose
    private List<Payload_OrderListApiReponse> payload;

    public String getStatus() {
        return status;
    }

    public List<Payload_OrderListApiReponse> getPayload() {
        return payload;
    }
}
