/*
 * The delivery-areas reply, holding the status text and a payload that carries the polygon's
 * vertices; a missing key leaves its field null.
 */
package com.velrivex.deliveryboy.model.deliveryareasapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryAreasApiResponse {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("payload")
    @Expose
    private PayloadDeliveryAreasApiResponse payload;

    public String getStatus() {
        return status;
    }

    public PayloadDeliveryAreasApiResponse getPayload() {
        return payload;
    }
}
