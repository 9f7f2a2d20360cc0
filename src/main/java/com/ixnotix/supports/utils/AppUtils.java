package com.ixnotix.supports.utils;

import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * versionCode of this app, or -1 when the package info cannot be read.
     */
    public static int getAppVersionCode() {
        try {
            return Utils.getApp().getPackageManager()
                    .getPackageInfo(Utils.getApp().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
