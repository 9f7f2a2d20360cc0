/*
 * Wraps one private SharedPreferences file behind a shared instance; each call looks the file up
 * through Support's application context, so nothing is read before first use.
 */
package com.ixnotix.supports.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnotix.supports.Support;

/**
 * The app's key-value preferences, kept in the file "sp_utils". Needs Support.init(application) first.
 */
public class SPUtils {

    private static final String FILE_NAME = "sp_utils";
    /**
     * The class holds no state, so one eagerly created instance serves all callers.
     */
    private static final SPUtils INSTANCE = new SPUtils();

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return Support.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing key reads as the empty string.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }

    public void put(String key, String value) {
        // apply saves in the background, but reads through sp() see the new value at once.
        sp().edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
