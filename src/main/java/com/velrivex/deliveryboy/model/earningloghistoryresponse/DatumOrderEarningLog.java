/*
 * One order earning entry in the earning history, read by Gson. It has the same three keys as the
 * earning log row type but is a separate class. A change to one does not carry over to the other.
 */
package com.velrivex.deliveryboy.model.earningloghistoryresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DatumOrderEarningLog {

    @SerializedName("order_id")
    @Expose
    private String orderId;
    /**
     * Boxed, so an entry without delivery_boy_earning holds null rather than 0.0.
     */
    @SerializedName("delivery_boy_earning")
    @Expose
    private Double deliveryBoyEarning;
    /**
     * This is raw server text with no parsing here. Ordering entries by this string only matches
     * time order if the server uses a sortable format.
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
