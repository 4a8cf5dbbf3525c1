/*
 * Carries a delivery date and a price as plain strings, with no parsing or checks; each getter
 * returns null until its setter has run.
 */
package com.design.NTPL_CART.Model;

/**
 * One billed order: its delivery date and price.
 */
public class Billing_Model {

    String delivery_date;
    String price;

    public String getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
