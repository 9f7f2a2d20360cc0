package com.ixnotix.supports.utils;

import android.app.Application;

/**
 * Holds the application for the static helpers in this package; Support.init sets it.
 */
public class Utils {

    private static Application sApp;

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        return sApp;
    }
}
