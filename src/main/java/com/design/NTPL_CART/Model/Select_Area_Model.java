package com.design.NTPL_CART.Model;

/**
 * One area of a city; its cityadmin_id picks the catalogue that the app shows.
 */
public class Select_Area_Model {

    String area_name;
    String cityadmin_id;

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getCityadmin_id() {
        return cityadmin_id;
    }

    public void setCityadmin_id(String cityadmin_id) {
        this.cityadmin_id = cityadmin_id;
    }
}
