/*
 * Keeps one recharge's date, amount and status as unconverted strings; each reads as null until
 * its setter runs.
 */
package com.design.NTPL_CART.Model;

/**
 * One wallet recharge: its date, amount and status.
 */
public class Recharge_Model {

    String date_of_recharge;
    /**
     * The amount is text, so totals over several recharges have to parse each one.
     */
    String amount;
    String recharge_status;

    public String getDate_of_recharge() {
        return date_of_recharge;
    }

    public void setDate_of_recharge(String date_of_recharge) {
        this.date_of_recharge = date_of_recharge;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getRecharge_status() {
        return recharge_status;
    }

    public void setRecharge_status(String recharge_status) {
        this.recharge_status = recharge_status;
    }
}
