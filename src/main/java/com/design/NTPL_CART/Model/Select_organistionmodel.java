package com.design.NTPL_CART.Model;

/**
 * One entry of an organisation spinner.
 */
public class Select_organistionmodel {

    String position_name;

    public String getPosition_name() {
        return position_name;
    }
}
