/*
 * Holds five string values for one item, set one by one through the setters and read back
 * unchanged; nothing here converts or validates them, and a field left unset reads as null.
 */
package com.design.NTPL_CART.Model;

/**
 * One item of a delivered order.
 */
public class Completed_Model {

    String product_name;
    String product_image;
    String description;
    /**
     * Price and unit stay strings, so any sum or comparison has to parse them first.
     */
    String price;
    String unit;

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
