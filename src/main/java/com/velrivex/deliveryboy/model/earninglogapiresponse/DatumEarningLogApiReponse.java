/*
 * A single earning log row, read by Gson. It holds an order id, the delivery boy's earning for
 * that order and a creation time kept as raw text.
 */
package com.velrivex.deliveryboy.model.earninglogapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DatumEarningLogApiReponse {
    @SerializedName("order_id")
    @Expose
    private String orderId;
    /**
     * A boxed Double, so a missing or null delivery_boy_earning gives null. Summing these values
     * without a null check can throw when unboxed.
     */
    @SerializedName("delivery_boy_earning")
    @Expose
    private Double deliveryBoyEarning;
    /**
     * Kept as the server's string. Any date parsing or formatting is left to the caller.
     */
    @SerializedName("created_at")
    @Expose
    private String createdAt;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Double getDeliveryBoyEarning() {
        return deliveryBoyEarning;
    }

    public void setDeliveryBoyEarning(Double deliveryBoyEarning) {
        this.deliveryBoyEarning = deliveryBoyEarning;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

}
