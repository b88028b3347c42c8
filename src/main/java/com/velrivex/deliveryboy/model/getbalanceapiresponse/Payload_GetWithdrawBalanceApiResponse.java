/*
 * The withdrawable balance with its currency code kept apart; balance is a boxed Double, so null
 * rather than 0 when missing.
 */
package com.velrivex.deliveryboy.model.getbalanceapiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payload_GetWithdrawBalanceApiResponse {

    @SerializedName("balance")
    @Expose
    private Double balance;

    @SerializedName("currency")
    @Expose
    private String currency;

    public Double getBalance() {
        return balance;
    }

    public String getCurrency() {
        return currency;
    }
}
