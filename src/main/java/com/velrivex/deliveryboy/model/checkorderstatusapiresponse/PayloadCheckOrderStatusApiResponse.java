/*
 * A Gson-mapped payload that carries the is_current_order flag from an order-status check
 * response.
 */
package com.velrivex.deliveryboy.model.checkorderstatusapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadCheckOrderStatusApiResponse {

    /**
     * This is a boxed Boolean, so it stays null when the key is absent. Unboxing it in an if
     * without a null check throws NullPointerException.
     */
    @SerializedName("is_current_order")
    @Expose
    private Boolean isCurrentOrder;

    public Boolean getIsCurrentOrder() {
        return isCurrentOrder;
    }

    public void setIsCurrentOrder(Boolean isCurrentOrder) {
        this.isCurrentOrder = isCurrentOrder;
    }
}
