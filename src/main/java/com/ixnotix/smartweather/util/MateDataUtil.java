/*
 * Returns the string stored under keyName in this app's manifest meta-data, or null when the
 * package lookup fails.
 */
package com.ixnotix.smartweather.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class MateDataUtil {
    public static String getMetaData(Context context,String keyName){
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString gives null when the key is absent or holds a non-string value.
            String msg = appInfo.metaData.getString(keyName);
            Log.d("Tag"," app key : "+keyName);
            return msg;
        }catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
