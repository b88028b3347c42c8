package com.velrivex.deliveryboy.model.forgotpasswordapiresponse;

/**
 * The app does not read this reply yet.
 */
public class ForgotPasswordApiReponse {
}
