/*
 * Holds the delivery-area vertices in the order the JSON lists them; the list is null when
 * "delivery_areas" is absent.
 */
package com.velrivex.deliveryboy.model.deliveryareasapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PayloadDeliveryAreasApiResponse {

    @SerializedName("delivery_areas")
    @Expose
    private List<DeliveryArea> deliveryAreas;

    public List<DeliveryArea> getDeliveryAreas() {
        return deliveryAreas;
    }
}
