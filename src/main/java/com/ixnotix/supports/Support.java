/*
 * Keeps the Application given to init in a static field and passes it to Utils;
 * getApplicationContext returns null until init runs.
 */
package com.ixnotix.supports;

import android.app.Application;

import com.ixnotix.supports.utils.Utils;

/**
 * 提供全局的ApplicationContext和全局Util程序中需要用到的应用上下文
 */
public class Support {

    private static Application applicationContext;

    public static void init(Application application) {
        applicationContext = application;
        Utils.init(application);
    }

    public static Application getApplicationContext() {
        return applicationContext;
    }
}
