package com.velrivex.deliveryboy.model.map_poliline;

/**
 * The app does not read this reply yet.
 */
public class Result {
}
