package com.velrivex.deliveryboy.model.getaccesstokenresponse;

/**
 * The app does not read this reply yet.
 */
public class GetAceessTokenResponse {
}
