/*
 * Callback that reports which entry of a saved-address list was clicked.
 */
package com.design.NTPL_CART.GoogleMapWork;

import java.util.ArrayList;

interface SavedPlaceListener {
    void onSavedPlaceClick(ArrayList<SavedAddress> savedAddresses, int position);
}
