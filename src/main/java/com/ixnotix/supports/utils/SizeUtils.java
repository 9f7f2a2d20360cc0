/*
 * Converts dp to whole px by the system density, rounding, so 10 dp at 2.75 gives 28.
 */
package com.ixnotix.supports.utils;

import android.content.res.Resources;

public class SizeUtils {

    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
