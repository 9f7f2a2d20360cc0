/*
 * Opens the version choice screen from the given activity by forwarding to
 * VersionChooseActivity.start.
 */
package com.ixnotix.smartweather.util;

import android.app.Activity;

import com.ixnotix.smartweather.ui.activity.VersionChooseActivity;

/**
 * 切换版本：公众版 / 专业版
 */
public class JumpProfessionUtil {

    public static void jumpProfession(Activity activity) {
        VersionChooseActivity.start(activity);
    }
}
