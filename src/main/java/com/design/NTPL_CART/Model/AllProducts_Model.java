/*
 * A plain holder of one product, with a getter and setter for each field and a fromJson factory
 * that fills all twelve fields from one JSON object. Every field is a String, prices and counts
 * included, so callers that compute with them must parse them.
 */
package com.design.NTPL_CART.Model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One product as the catalogue answers send it; every product list and its adapter use it.
 */
public class AllProducts_Model {

    /**
     * The id is kept as text.
     */
    String product_id;
    String product_name;
    String product_image;
    String description;
    /**
     * price, membership_price and subscription_price are kept apart, and each screen picks the one
     * it shows.
     */
    String price;
    String membership_price;
    String subscription_price;
    String unit;
    /**
     * qty and stock are both kept as the server sends them, with no check or parsing here.
     */
    String qty;
    String stock;
    /**
     * category_id and category_name come along with each product.
     */
    String category_id;
    String category_name;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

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

    public String getMembership_price() {
        return membership_price;
    }

    public void setMembership_price(String membership_price) {
        this.membership_price = membership_price;
    }

    public String getSubscription_price() {
        return subscription_price;
    }

    public void setSubscription_price(String subscription_price) {
        this.subscription_price = subscription_price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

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

    /**
     * Reads one product of a catalogue answer (search, a category's products).
     */
    public static AllProducts_Model fromJson(JSONObject jsonObject) throws JSONException {
        // Every key is required. getString throws JSONException on any missing one, so an
        // incomplete product fails the whole call instead of returning a partly filled model.
        AllProducts_Model model = new AllProducts_Model();
        model.setProduct_id(jsonObject.getString("product_id"));
        model.setProduct_name(jsonObject.getString("product_name"));
        model.setProduct_image(jsonObject.getString("product_image"));
        model.setDescription(jsonObject.getString("description"));
        model.setPrice(jsonObject.getString("price"));
        model.setMembership_price(jsonObject.getString("membership_price"));
        model.setSubscription_price(jsonObject.getString("subscription_price"));
        model.setUnit(jsonObject.getString("unit"));
        model.setQty(jsonObject.getString("qty"));
        model.setStock(jsonObject.getString("stock"));
        model.setCategory_id(jsonObject.getString("category_id"));
        model.setCategory_name(jsonObject.getString("category_name"));
        // The returned model is new and fully set; no field is left null by a successful call.
        return model;
    }
}
