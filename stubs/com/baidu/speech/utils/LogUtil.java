// Stand-in for the Baidu speech SDK's logger com.baidu.speech.utils.LogUtil (SDK not served; only its logger is called): logs through android.util.Log.
package com.baidu.speech.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "BaiduSpeech";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
