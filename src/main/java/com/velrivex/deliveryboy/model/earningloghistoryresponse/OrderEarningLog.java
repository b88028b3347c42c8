package com.velrivex.deliveryboy.model.earningloghistoryresponse;

/**
 * The app does not read this reply yet.
 */
public class OrderEarningLog {
}
