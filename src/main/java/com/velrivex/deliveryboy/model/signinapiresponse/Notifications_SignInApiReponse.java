/*
 * Binds two String values from the sign-in response, under pending_order_notification and
 * incoming_orders_notification, to fields read through plain getters.
 */
package com.velrivex.deliveryboy.model.signinapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notifications_SignInApiReponse {

/**
 * Both fields are Strings, so the server's value is kept as text without parsing, and an absent
 * key leaves the field null.
 */
@SerializedName("pending_order_notification")
@Expose
private String pendingOrderNotification;
@SerializedName("incoming_orders_notification")
@Expose
private String incomingOrdersNotification;

public String getIncomingOrdersNotification() {
return incomingOrdersNotification;
}

public void setIncomingOrdersNotification(String incomingOrdersNotification) {
this.incomingOrdersNotification = incomingOrdersNotification;
}

public String getPendingOrderNotification() {
return pendingOrderNotification;
}

public void setPendingOrderNotification(String pendingOrderNotification) {
this.pendingOrderNotification = pendingOrderNotification;
}

}
