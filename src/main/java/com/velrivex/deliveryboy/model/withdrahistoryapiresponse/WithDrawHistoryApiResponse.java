package com.velrivex.deliveryboy.model.withdrahistoryapiresponse;

/**
 * The app does not read this reply yet.
 */
public class WithDrawHistoryApiResponse {
}
