package com.velrivex.deliveryboy.model.earninglogapiresponse;

/**
 * The app does not read this reply yet.
 */
public class ErningLog {
}
