package com.velrivex.deliveryboy.model.orderdetailapiresponse;

/**
 * The app does not read this reply yet.
 */
public class OrderDetailApiReponse {
}
