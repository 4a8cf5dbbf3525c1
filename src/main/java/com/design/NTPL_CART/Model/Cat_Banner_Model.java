/*
 * Data holder for one category banner record: eight fields, each with a plain getter and setter
 * and no validation or conversion. Every value, including the ids and the two timestamps, is kept
 * as a String, so callers parse numbers or dates themselves. The fields are package-private, so
 * classes in this package can also read and write them directly, bypassing the accessors.
 * Home_Banner2_model and Home_Model_Model have exactly the same shape.
 */
package com.design.NTPL_CART.Model;

public class Cat_Banner_Model {

    String banner_id;
    String cityadmin_id;
    String banner_name;
    String bannerloc_id;
    /**
     * Stores whatever string the caller supplies; nothing here turns it into a full address.
     */
    String banner_image;
    String keyword;
    /**
     * Timestamps stay as raw text, in whatever format the setter receives.
     */
    String created_at;
    String updated_at;

    public String getBanner_id() {
        return banner_id;
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    public String getCityadmin_id() {
        return cityadmin_id;
    }

    public void setCityadmin_id(String cityadmin_id) {
        this.cityadmin_id = cityadmin_id;
    }

    public String getBanner_name() {
        return banner_name;
    }

    public void setBanner_name(String banner_name) {
        this.banner_name = banner_name;
    }

    public String getBannerloc_id() {
        return bannerloc_id;
    }

    public void setBannerloc_id(String bannerloc_id) {
        this.bannerloc_id = bannerloc_id;
    }

    public String getBanner_image() {
        return banner_image;
    }

    public void setBanner_image(String banner_image) {
        this.banner_image = banner_image;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
