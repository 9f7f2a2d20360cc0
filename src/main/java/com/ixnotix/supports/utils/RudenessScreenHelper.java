package com.ixnotix.supports.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.WindowManager;

/**
 * Screen adaptation by the pt unit: after resetDensity(context, 375) one pt is 1/375 of the
 * screen width for that context's resources.
 */
public class RudenessScreenHelper {

    public static void resetDensity(Context context, float designWidth) {
        if (context == null) return;
        Point size = new Point();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
        // TypedValue converts pt as value * xdpi / 72.
        context.getResources().getDisplayMetrics().xdpi = size.x / designWidth * 72f;
    }

    public static float pt2px(Context context, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, value, context.getResources().getDisplayMetrics());
    }
}
