/*
 * Gson binding for the payload returned when availability status is set: a log id, four numeric
 * totals for the current day, and a name. Each total is a Double wrapper, so any total the
 * response omits reads back as null rather than zero.
 */
package com.velrivex.deliveryboy.model.setavilabiltystatusapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_AvailabiltyStatusApiResponse {

    /**
     * availability_log_id is the only field whose Java name and accessors keep the snake_case key.
     */
    @SerializedName("availability_log_id")
    @Expose
    private String availability_log_id;

    /**
     * todayMinsOnline and todayTotalHours come from separate keys, and nothing in this class
     * derives one from the other, so each holds only what the server sent.
     */
    @SerializedName("today_mins_online")
    @Expose
    private Double todayMinsOnline;
    @SerializedName("today_earned")
    @Expose
    private Double todayEarned;
    @SerializedName("today_total_distance")
    @Expose
    private Double todayTotalDistance;
    @SerializedName("today_total_hours")
    @Expose
    private Double todayTotalHours;

    @SerializedName("name")
    @Expose
    private String name;

    public String getAvailability_log_id() {
        return availability_log_id;
    }

    public void setAvailability_log_id(String availability_log_id) {
        this.availability_log_id = availability_log_id;
    }

    public Double getTodayEarned() {
        return todayEarned;
    }

    public void setTodayEarned(Double todayEarned) {
        this.todayEarned = todayEarned;
    }

    public Double getTodayMinsOnline() {
        return todayMinsOnline;
    }

    public void setTodayMinsOnline(Double todayMinsOnline) {
        this.todayMinsOnline = todayMinsOnline;
    }

    public Double getTodayTotalDistance() {
        return todayTotalDistance;
    }

    public void setTodayTotalDistance(Double todayTotalDistance) {
        this.todayTotalDistance = todayTotalDistance;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getTodayTotalHours() {
        return todayTotalHours;
    }

    public void setTodayTotalHours(Double todayTotalHours) {
        this.todayTotalHours = todayTotalHours;
    }
}
