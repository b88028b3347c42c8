/*
 * The rider's profile: contact fields, the photo link, and the two fields the location service
 * checks on every fix.
 */
package com.velrivex.deliveryboy.model.profileapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * status is the account state (active, pending, banned, delete); device_id the device of the last sign-in.
 */
public class Payload_ProfileApiResponse {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("profile_photo")
    @Expose
    private String profilePhoto;

    /**
     * LocationMonitoringService sends this on in its broadcast as "extra_status".
     */
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * LocationMonitoringService sends this on in its broadcast as "extra_deviceid"; it is null
     * when the key is absent.
     */
    @SerializedName("device_id")
    @Expose
    private String deviceId;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public String getStatus() {
        return status;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
