/*
 * One dated group of incentive earnings, read by Gson. It holds a date string, an earning amount
 * and the list of DatumIncentiveEarningLog entries for that date.
 */
package com.velrivex.deliveryboy.model.earningloghistoryresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IncentiveEarningLog {

    @SerializedName("date")
    @Expose
    private String date;
    /**
     * This is taken from the response as sent. Nothing here checks that it equals the sum of the
     * entries in data.
     */
    @SerializedName("earning")
    @Expose
    private Double earning;

    /**
     * Null rather than empty when the "data" key is absent, so check before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<DatumIncentiveEarningLog> data = null;

    public Double getEarning() {
        return earning;
    }

    public void setEarning(Double earning) {
        this.earning = earning;
    }

    public List<DatumIncentiveEarningLog> getData() {
        return data;
    }

    public void setData(List<DatumIncentiveEarningLog> data) {
        this.data = data;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
