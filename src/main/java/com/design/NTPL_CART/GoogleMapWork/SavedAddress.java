/*
 * Holds one saved location's latitude and longitude as plain strings, set and read through
 * accessors with no parsing or checks.
 */
package com.design.NTPL_CART.GoogleMapWork;

public class SavedAddress {
     String Latitude;
     String Longitude;

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

}
