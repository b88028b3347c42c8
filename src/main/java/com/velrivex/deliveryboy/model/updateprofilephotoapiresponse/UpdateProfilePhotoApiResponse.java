package com.velrivex.deliveryboy.model.updateprofilephotoapiresponse;

/**
 * The app does not read this reply yet.
 */
public class UpdateProfilePhotoApiResponse {
}
