/*
 * Carries the detail of one past order as Gson reads it from JSON: restaurant and consumer contact
 * data, the delivery address in parts, order id and status, the earning, the order time, two
 * distances and a currency. Each private field is bound to its JSON key by @SerializedName, so a
 * Java field name can differ from its key without affecting parsing. A key absent from the JSON
 * leaves its field null, because every field here is a reference type. Getters return the fields
 * as stored, and setters overwrite them.
 */
package com.velrivex.deliveryboy.model.pastorderdetailapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_PastOrderDetailApiResponse {

    @SerializedName("restaurant_address")
    @Expose
    private String restaurantAddress;
    @SerializedName("restaurant_mobile")
    @Expose
    private String restaurantMobile;
    /**
     * Country codes for both phone numbers arrive under their own keys, so they are held apart
     * from restaurant_mobile and consumer_mobile.
     */
    @SerializedName("consumer_mobile_country_code")
    @Expose
    private String consumerMobileCountryCode;
    @SerializedName("restaurant_mobile_country_code")
    @Expose
    private String restaurantMobileCountryCode;
    @SerializedName("consumer_name")
    @Expose
    private String consumerName;
    @SerializedName("consumer_mobile")
    @Expose
    private String consumerMobile;
    @SerializedName("restaurant_photo")
    @Expose
    private String restaurantPhoto;
    @SerializedName("restaurant_name")
    @Expose
    private String restaurantName;
    @SerializedName("delivery_boy_id")
    @Expose
    private String deliveryBoyId;
    /**
     * Unlike the other fields, this one keeps the snake_case key as its Java name, hence
     * getConsumer_address and setConsumer_address; renaming the field alone would not change the
     * JSON mapping, but renaming the accessors would break callers.
     */
    @SerializedName("consumer_address")
    @Expose
    private String consumer_address;
    @SerializedName("order_id")
    @Expose
    private String orderId;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * apt_name, floor, city and landmark arrive as separate keys, and each is a nullable String
     * that may be missing independently of the others.
     */
    @SerializedName("apt_name")
    @Expose
    private String aptName;
    @SerializedName("floor")
    @Expose
    private String floor;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("landmark")
    @Expose
    private String landmark;
    /**
     * This is the Double wrapper, not a primitive, so a missing or null delivery_boy_earning stays
     * null and unboxing it throws NullPointerException.
     */
    @SerializedName("delivery_boy_earning")
    @Expose
    private Double deliveryBoyEarning;
    /**
     * place_order_time is kept as the raw String from the JSON, and nothing here parses it into a
     * date.
     */
    @SerializedName("place_order_time")
    @Expose
    private String placeOrderTime;
    /**
     * These two keys are camelCase in the JSON, unlike the snake_case keys around them, so the
     * annotation strings must stay exactly as written for the values to bind.
     */
    @SerializedName("restaurantDistance")
    @Expose
    private String restaurantDistance;
    @SerializedName("consumerDistance")
    @Expose
    private String consumerDistance;
    @SerializedName("currency")
    @Expose
    private String currency;

    public String getConsumer_address() {
        return consumer_address;
    }

    public void setConsumer_address(String consumer_address) {
        this.consumer_address = consumer_address;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRestaurantAddress() {
        return restaurantAddress;
    }

    public void setRestaurantAddress(String restaurantAddress) {
        this.restaurantAddress = restaurantAddress;
    }

    public String getRestaurantMobile() {
        return restaurantMobile;
    }

    public void setRestaurantMobile(String restaurantMobile) {
        this.restaurantMobile = restaurantMobile;
    }

    public String getConsumerName() {
        return consumerName;
    }

    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
    }

    public String getConsumerMobile() {
        return consumerMobile;
    }

    public void setConsumerMobile(String consumerMobile) {
        this.consumerMobile = consumerMobile;
    }

    public String getRestaurantPhoto() {
        return restaurantPhoto;
    }

    public void setRestaurantPhoto(String restaurantPhoto) {
        this.restaurantPhoto = restaurantPhoto;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public void setRestaurantName(String restaurantName) {
        this.restaurantName = restaurantName;
    }

    public String getDeliveryBoyId() {
        return deliveryBoyId;
    }

    public void setDeliveryBoyId(String deliveryBoyId) {
        this.deliveryBoyId = deliveryBoyId;
    }

    public String getAptName() {
        return aptName;
    }

    public void setAptName(String aptName) {
        this.aptName = aptName;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLandmark() {
        return landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getRestaurantMobileCountryCode() {
        return restaurantMobileCountryCode;
    }

    public void setRestaurantMobileCountryCode(String restaurantMobileCountryCode) {
        this.restaurantMobileCountryCode = restaurantMobileCountryCode;
    }

    public String getConsumerMobileCountryCode() {
        return consumerMobileCountryCode;
    }

    public void setConsumerMobileCountryCode(String consumerMobileCountryCode) {
        this.consumerMobileCountryCode = consumerMobileCountryCode;
    }

    public Double getDeliveryBoyEarning() {
        return deliveryBoyEarning;
    }

    public void setDeliveryBoyEarning(Double deliveryBoyEarning) {
        this.deliveryBoyEarning = deliveryBoyEarning;
    }

    public String getPlaceOrderTime() {
        return placeOrderTime;
    }

    public void setPlaceOrderTime(String placeOrderTime) {
        this.placeOrderTime = placeOrderTime;
    }

    public String getRestaurantDistance() {
        return restaurantDistance;
    }

    public void setRestaurantDistance(String restaurantDistance) {
        this.restaurantDistance = restaurantDistance;
    }

    public String getConsumerDistance() {
        return consumerDistance;
    }

    public void setConsumerDistance(String consumerDistance) {
        this.consumerDistance = consumerDistance;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
