package com.velrivex.deliveryboy.model.loginhistoryapiresponse;

/**
 * The app does not read this reply yet.
 */
public class LoginHistoryApiResponse {
}
