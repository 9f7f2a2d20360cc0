package com.ixnotix.supports.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * Full screen width in px, system bars included.
     */
    public static int getScreenWidth() {
        return getScreenSize().x;
    }

    /**
     * Full screen height in px, system bars included.
     */
    public static int getScreenHeight() {
        return getScreenSize().y;
    }

    private static Point getScreenSize() {
        Point point = new Point();
        ((WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(point);
        return point;
    }
}
