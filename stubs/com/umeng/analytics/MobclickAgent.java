// Stand-in for Umeng analytics MobclickAgent (served common:9.5.4 fails JVM bytecode verification): records nothing, logs the profile sign-in/off.
package com.umeng.analytics;

import android.util.Log;

public class MobclickAgent {
    public static void onProfileSignIn(String userId) {
        Log.d("MobclickAgent", "profile sign-in " + userId);
    }

    public static void onProfileSignOff() {
        Log.d("MobclickAgent", "profile sign-off");
    }
}
