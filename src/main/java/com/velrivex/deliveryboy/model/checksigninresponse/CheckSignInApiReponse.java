package com.velrivex.deliveryboy.model.checksigninresponse;

/**
 * The app does not read this reply yet.
 */
public class CheckSignInApiReponse {
}
