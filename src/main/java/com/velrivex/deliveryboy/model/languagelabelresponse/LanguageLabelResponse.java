package com.velrivex.deliveryboy.model.languagelabelresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.Map;

/**
 * The payload maps each label key (LBL_..., MSG_..., LANGUAGE_CODE) to its text.
 */
public class LanguageLabelResponse {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("payload")
    @Expose
    private Map<String, String> payload;

    public String getStatus() {
        return status;
    }

    public Map<String, String> getPayload() {
        return payload;
    }
}
