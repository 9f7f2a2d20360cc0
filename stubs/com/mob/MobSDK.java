// Stand-in for MobSDK (com.mob, not served; base of ShareSDK): keeps the app context and the user's privacy-policy grant.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context sContext;
    private static volatile boolean sGranted;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("MobSDK.init(Context) has not been called");
        }
        return sContext;
    }

    /** ShareSDK platforms refuse to act until the grant is true. */
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        sGranted = granted;
        if (callback != null) {
            callback.onComplete(null);
        }
    }

    public static boolean isPolicyGranted() {
        return sGranted;
    }
}
