/*
 * The fields of one order as Gson fills them: the two progress flags, the pin, and the names and
 * address parts shown for the order.
 */
package com.velrivex.deliveryboy.model.orderlistingapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One live order of the rider. address is the restaurant's until pickup and the consumer's after it.
 */
public class Payload_OrderListApiReponse {

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * A primitive, so a missing key reads as false, the same as an order that is not accepted.
     */
    @SerializedName("is_order_accept_by_delivery_boy")
    @Expose
    private boolean is_order_accept_by_delivery_boy;

    /**
     * Also a primitive: it is false both when the key is missing and before arrival.
     */
    @SerializedName("is_delivery_boy_arrived_at_restaurant")
    @Expose
    private boolean is_delivery_boy_arrived_at_restaurant;

    /**
     * Kept as a string, so the digits stay exactly as the server sent them.
     */
    @SerializedName("verify_pin")
    @Expose
    private String verify_pin;

    @SerializedName("restaurant_name")
    @Expose
    private String restaurantName;

    @SerializedName("address")
    @Expose
    private String address;

    @SerializedName("consumer_name")
    @Expose
    private String consumerName;

    @SerializedName("floor")
    @Expose
    private String floor;

    @SerializedName("landmark")
    @Expose
    private String landmark;

    public String getStatus() {
        return status;
    }

    public boolean isIs_order_accept_by_delivery_boy() {
        return is_order_accept_by_delivery_boy;
    }

    public boolean isIs_delivery_boy_arrived_at_restaurant() {
        return is_delivery_boy_arrived_at_restaurant;
    }

    public String getVerify_pin() {
        return verify_pin;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public String getAddress() {
        return address;
    }

    public String getConsumerName() {
        return consumerName;
    }

    public String getFloor() {
        return floor;
    }

    public String getLandmark() {
        return landmark;
    }
}
