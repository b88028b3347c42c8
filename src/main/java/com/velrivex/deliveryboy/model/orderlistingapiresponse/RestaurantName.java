/*
 * Gson binding for one JSON object whose only mapped key is "EN", read and written through getEN
 * and setEN.
 */
package com.velrivex.deliveryboy.model.orderlistingapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RestaurantName {

    @SerializedName("EN")
    @Expose
    private String en;

    public String getEN() {
        return en;
    }

    public void setEN(String en) {
        this.en = en;
    }

}
