/*
 * The login-log reply, whose payload is a list of sessions and not an object; the list is null
 * when "payload" is absent.
 */
package com.velrivex.deliveryboy.model.loginlogdetailapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class LoginLogDetail {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("payload")
    @Expose
    private List<DatumLoginLogDetail> payload;

    public String getStatus() {
        return status;
    }

    public List<DatumLoginLogDetail> getPayload() {
        return payload;
    }
}
