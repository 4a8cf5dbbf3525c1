/*
 * Stores the id, name and percent of one discount type exactly as given, each as a string that
 * reads as null until its setter runs.
 */
package com.design.NTPL_CART.Model;

/**
 * One discount type shown as a box on Home.
 */
public class Discountbox_Model {

    String discount_type_id;
    String discount_type_name;
    /**
     * The percent is text, not a number, so any saving computed from it needs parsing first.
     */
    String discount_type_percent;

    public String getDiscount_type_id() {
        return discount_type_id;
    }

    public void setDiscount_type_id(String discount_type_id) {
        this.discount_type_id = discount_type_id;
    }

    public String getDiscount_type_name() {
        return discount_type_name;
    }

    public void setDiscount_type_name(String discount_type_name) {
        this.discount_type_name = discount_type_name;
    }

    public String getDiscount_type_percent() {
        return discount_type_percent;
    }

    public void setDiscount_type_percent(String discount_type_percent) {
        this.discount_type_percent = discount_type_percent;
    }
}
