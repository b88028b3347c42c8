package com.velrivex.deliveryboy.model.generaldataapiresponse;

/**
 * The app does not read this reply yet.
 */
public class GeneralDataApiResponse {
}
