package com.velrivex.deliveryboy.model.orderstatuschangeapiresponse;

/**
 * The app does not read this reply yet.
 */
public class OrderStatusChangedApiReponse {
}
