package com.velrivex.deliveryboy.model.getlanguagelistresponse;

/**
 * The app does not read this reply yet.
 */
public class GetLanguageListResponse {
}
