// Stand-in for ZeusLog (xsf.zeuslibrary, a private library, not served): logs through android.util.Log.
package xsf.zeuslibrary.zeusLog;

import android.util.Log;

public class ZeusLog {
    private static final String TAG = "ZeusLog";

    public static void a(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
