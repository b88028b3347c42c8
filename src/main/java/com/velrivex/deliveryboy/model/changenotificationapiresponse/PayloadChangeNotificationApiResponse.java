/*
 * A Gson-mapped payload that carries the is_notification_status value from a notification-setting
 * change response.
 */
package com.velrivex.deliveryboy.model.changenotificationapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayloadChangeNotificationApiResponse {

    /**
     * This is a String rather than a boolean, so the server's text is stored unchanged. Callers
     * must compare or parse it, and it is null if the key is missing.
     */
    @SerializedName("is_notification_status")
    @Expose
    private String isNotificationStatus;

    public String getIsNotificationStatus() {
        return isNotificationStatus;
    }

    public void setIsNotificationStatus(String isNotificationStatus) {
        this.isNotificationStatus = isNotificationStatus;
    }
}
