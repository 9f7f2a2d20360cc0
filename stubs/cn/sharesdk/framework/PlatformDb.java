// Stand-in for ShareSDK (not served): a platform's sign-in data, derived from the platform name and a random id kept per install.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import com.mob.MobSDK;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PlatformDb {
    private final Map<String, String> values = new HashMap<>();

    PlatformDb(String platformName) {
        SharedPreferences prefs = MobSDK.getContext().getSharedPreferences("sharesdk.platforms", Context.MODE_PRIVATE);
        String installId = prefs.getString("install_id", null);
        if (installId == null) {
            installId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("install_id", installId).apply();
        }
        String name = platformName.toLowerCase();
        // Unlike ShareSDK, which keeps the id the platform returns at sign-in, the same account
        // stands for every sign-in on one install.
        values.put("userID", name + "_" + installId);
        values.put("token", name + "_token_" + installId);
        values.put("unionid", name + "_union_" + installId);
    }

    public String getUserId() {
        return values.get("userID");
    }

    public String getToken() {
        return values.get("token");
    }

    public String get(String key) {
        return values.get(key);
    }
}
