package com.velrivex.deliveryboy.model.orderdeliveredapiresponse;

/**
 * The app does not read this reply yet.
 */
public class OrderDeliveredApiResponse {
}
