/*
 * A Gson-mapped earnings summary with a list of log entries, a currency string and a total amount.
 * Every field stays null when its JSON key is missing.
 */
package com.velrivex.deliveryboy.model.earningapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Payload_EarningApiReponse {

    /**
     * The explicit null means a missing "logs" key yields null, not an empty list. Callers need a
     * null check before iterating.
     */
    @SerializedName("logs")
    @Expose
    private List<Log_EarningApiReponse> logs = null;
    @SerializedName("currency")
    @Expose
    private String currency;
    /**
     * The key is spelled "total_eaning" and must match the server's JSON exactly. Any other
     * spelling would leave this field null with no error.
     */
    @SerializedName("total_eaning")
    @Expose
    private Double totalEaning;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Double getTotalEaning() {
        return totalEaning;
    }

    public void setTotalEaning(Double totalEaning) {
        this.totalEaning = totalEaning;
    }

    public List<Log_EarningApiReponse> getLogs() {
        return logs;
    }

    public void setLogs(List<Log_EarningApiReponse> logs) {
        this.logs = logs;
    }

}
