/*
 * Holds a plan's id, subscription and price as strings exactly as set, with no checks; unset
 * fields read as null.
 */
package com.design.NTPL_CART.Model;

/**
 * One membership plan.
 */
public class member_model {

    String plan_id;
    String plan_subscription;
    /**
     * The price is text, so comparing or adding plans needs parsing first.
     */
    String plan_price;

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getPlan_subscription() {
        return plan_subscription;
    }

    public void setPlan_subscription(String plan_subscription) {
        this.plan_subscription = plan_subscription;
    }

    public String getPlan_price() {
        return plan_price;
    }

    public void setPlan_price(String plan_price) {
        this.plan_price = plan_price;
    }
}
