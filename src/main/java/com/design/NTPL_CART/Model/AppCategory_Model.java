/*
 * A plain holder of three strings, each with a getter and setter. It does no parsing, so callers
 * fill it themselves.
 */
package com.design.NTPL_CART.Model;

/**
 * One category: its id, name and image file.
 */
public class AppCategory_Model {

    /**
     * The id is kept as text, like every other field here.
     */
    String category_id;
    String category_name;
    String category_image;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_image() {
        return category_image;
    }

    public void setCategory_image(String category_image) {
        this.category_image = category_image;
    }
}
