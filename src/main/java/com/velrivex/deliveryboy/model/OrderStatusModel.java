/*
 * A mutable holder for one boolean order status, false until setStatus is called.
 */
package com.velrivex.deliveryboy.model;

public class OrderStatusModel {

    boolean status;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
