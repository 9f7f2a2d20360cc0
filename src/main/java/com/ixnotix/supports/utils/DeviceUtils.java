package com.ixnotix.supports.utils;

import android.provider.Settings;

public class DeviceUtils {

    /**
     * Settings.Secure.ANDROID_ID of this device ("" if there is none).
     */
    public static String getAndroidID() {
        String id = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
