/*
 * Wraps a single holiday value as a String with a getter and setter.
 */
package com.design.NTPL_CART.Model;

public class HolidayModel {


    String holiday;

    public String getHoliday() {
        return holiday;
    }

    public void setHoliday(String holiday) {
        this.holiday = holiday;
    }
}
