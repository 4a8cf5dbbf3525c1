/*
 * Stores and reads the logged-in user in one private preferences file through a single editor made
 * in the constructor. createLoginSession writes the flag and five strings, getUserDetails and
 * isLoggedIn read them back, and logoutSession wipes the file.
 */
package com.design.NTPL_CART.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import static com.design.NTPL_CART.utils.BaseURL.IS_LOGIN;
import static com.design.NTPL_CART.utils.BaseURL.KEY_EMAIL;
import static com.design.NTPL_CART.utils.BaseURL.KEY_ID;
import static com.design.NTPL_CART.utils.BaseURL.KEY_IMAGE;
import static com.design.NTPL_CART.utils.BaseURL.KEY_MOBILE;
import static com.design.NTPL_CART.utils.BaseURL.KEY_NAME;

/**
 * The logged-in user, kept in the "Session" preferences under BaseURL's KEY_* names.
 */
public class Session_management {

    private static final String PREF_NAME = "Session";
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    public Session_management(Context context) {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public void createLoginSession(String id, String name, String email, String mobile, String image) {
        editor.putBoolean(IS_LOGIN, true);
        editor.putString(KEY_ID, id);
        editor.putString(KEY_NAME, name);
        editor.putString(KEY_EMAIL, email);
        editor.putString(KEY_MOBILE, mobile);
        editor.putString(KEY_IMAGE, image);
        // commit writes synchronously, so a getUserDetails or isLoggedIn call right after sees the
        // new values; its success result is ignored.
        editor.commit();
    }

    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<String, String>();
        for (String key : new String[]{KEY_ID, KEY_NAME, KEY_EMAIL, KEY_MOBILE, KEY_IMAGE}) {
            // A key never written reads as null, so before any login every value in the map is
            // null.
            user.put(key, prefs.getString(key, null));
        }
        return user;
    }

    public boolean isLoggedIn() {
        return prefs.getBoolean(IS_LOGIN, false);
    }

    public void logoutSession() {
        // clear removes every key in the file, IS_LOGIN too, so isLoggedIn returns false
        // afterwards.
        editor.clear();
        editor.commit();
    }
}
