package com.ixnotix.httpmodule.util;

/**
 * Reads the app's preferences file through com.ixnotix.supports.utils.SPUtils, so both see one store.
 */
public class SPUtils {

    private static final SPUtils INSTANCE = new SPUtils();

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return com.ixnotix.supports.utils.SPUtils.getInstance().getString(key);
    }
}
