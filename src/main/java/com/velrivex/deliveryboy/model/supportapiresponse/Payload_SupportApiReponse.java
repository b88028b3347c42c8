/*
 * Gson binding for the support contact payload: a name, email and phone number for restaurant
 * support, and the same three for delivery boy support, six Strings in all. Each field maps to its
 * key through @SerializedName, and any key the response leaves out stays null.
 */
package com.velrivex.deliveryboy.model.supportapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_SupportApiReponse {

    @SerializedName("restaurant_support_email")
    @Expose
    private String restaurantSupportEmail;
    /**
     * The phone number keys mix snake_case and camelCase, as in restaurant_support_phoneNumber, so
     * the annotation strings must match the server's keys character for character or the field
     * stays null.
     */
    @SerializedName("restaurant_support_phoneNumber")
    @Expose
    private String restaurantSupportPhoneNumber;
    @SerializedName("restaurant_support_name")
    @Expose
    private String restaurantSupportName;
    /**
     * The deliveryBoy_ keys also use camelCase in their prefix, and Gson matches keys
     * case-sensitively, so deliveryboy_support_email would not bind here.
     */
    @SerializedName("deliveryBoy_support_email")
    @Expose
    private String deliveryBoySupportEmail;
    @SerializedName("deliveryBoy_support_phoneNumber")
    @Expose
    private String deliveryBoySupportPhoneNumber;
    @SerializedName("deliveryBoy_support_name")
    @Expose
    private String deliveryBoySupportName;

    public String getRestaurantSupportEmail() {
        return restaurantSupportEmail;
    }

    public void setRestaurantSupportEmail(String restaurantSupportEmail) {
        this.restaurantSupportEmail = restaurantSupportEmail;
    }

    public String getRestaurantSupportPhoneNumber() {
        return restaurantSupportPhoneNumber;
    }

    public void setRestaurantSupportPhoneNumber(String restaurantSupportPhoneNumber) {
        this.restaurantSupportPhoneNumber = restaurantSupportPhoneNumber;
    }

    public String getRestaurantSupportName() {
        return restaurantSupportName;
    }

    public void setRestaurantSupportName(String restaurantSupportName) {
        this.restaurantSupportName = restaurantSupportName;
    }

    public String getDeliveryBoySupportEmail() {
        return deliveryBoySupportEmail;
    }

    public void setDeliveryBoySupportEmail(String deliveryBoySupportEmail) {
        this.deliveryBoySupportEmail = deliveryBoySupportEmail;
    }

    public String getDeliveryBoySupportPhoneNumber() {
        return deliveryBoySupportPhoneNumber;
    }

    public void setDeliveryBoySupportPhoneNumber(String deliveryBoySupportPhoneNumber) {
        this.deliveryBoySupportPhoneNumber = deliveryBoySupportPhoneNumber;
    }

    public String getDeliveryBoySupportName() {
        return deliveryBoySupportName;
    }

    public void setDeliveryBoySupportName(String deliveryBoySupportName) {
        this.deliveryBoySupportName = deliveryBoySupportName;
    }

}
