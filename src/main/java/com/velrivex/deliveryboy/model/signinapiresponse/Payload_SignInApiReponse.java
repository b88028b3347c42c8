/*
 * The sign-in result: the rider's id, name and photo, the log ids of this session, and its
 * starting availability and notification values.
 */
package com.velrivex.deliveryboy.model.signinapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_SignInApiReponse {

    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("profile_photo")
    @Expose
    private String profilePhoto;

    /**
     * The two log ids belong to this sign-in's login record and availability record, and are kept
     * as strings.
     */
    @SerializedName("login_log_id")
    @Expose
    private String loginLogId;

    /**
     * Flags arrive as strings, not booleans, so they are compared as text; a missing key gives
     * null.
     */
    @SerializedName("availability_status")
    @Expose
    private String availabilityStatus;

    @SerializedName("availability_log_id")
    @Expose
    private String availabilityLogId;

    @SerializedName("is_notification_status")
    @Expose
    private String isNotificationStatus;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public String getLoginLogId() {
        return loginLogId;
    }

    public String getAvailabilityStatus() {
        return availabilityStatus;
    }

    public String getAvailabilityLogId() {
        return availabilityLogId;
    }

    public String getIsNotificationStatus() {
        return isNotificationStatus;
    }
}
