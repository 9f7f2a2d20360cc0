/*
 * Application class that stores itself in a static field, initializes the support library, MMKV
 * and MobSDK, and tracks the current activity through lifecycle callbacks. The static getters read
 * that field, so they only work after onCreate has run.
 */
package com.ixnotix.smartweather;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.ixnotix.supports.Support;
import com.mob.MobSDK;
import com.tencent.mmkv.MMKV;

public class App extends Application {

    private static App sInstance;

    /**
     * The activity most recently created or resumed, until it is destroyed.
     */
    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls, so the static getters already return this instance while
        // those calls run.
        sInstance = this;
        Support.init(this);
        MMKV.initialize(this);
        MobSDK.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Set at creation already, so screens see themselves as current in initView.
                currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clears only if the destroyed activity is still current; if another one resumed
                // in the meantime, that one stays current.
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    public static Application getApplication() {
        return sInstance;
    }

    public Activity getCurrentActivity() {
        // Null between the last destroy and the next create, so callers must check it.
        return currentActivity;
    }

    /**
     * Directory for the WebView geolocation database.
     */
    public static String getLocDir() {
        // getDir creates the directory when it is absent; before onCreate, sInstance is null and
        // this throws NullPointerException.
        return sInstance.getDir("location", Context.MODE_PRIVATE).getPath();
    }
}
