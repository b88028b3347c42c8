package com.velrivex.deliveryboy.model.earningapiresponse;

/**
 * The app does not read this reply yet.
 */
public class EarningApiReponse {
}
