/*
 * Holds a city's id, name and image as strings, set through the setters and returned unchanged by
 * the getters; nothing is checked, and unset fields read as null.
 */
package com.design.NTPL_CART.Model;

/**
 * One city that the shop delivers to.
 */
public class select_city_model {

    String city_id;
    String city_name;
    String city_image;

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCity_image() {
        return city_image;
    }

    public void setCity_image(String city_image) {
        this.city_image = city_image;
    }
}
