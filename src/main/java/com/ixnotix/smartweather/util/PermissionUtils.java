/*
 * Static helpers that ask the user for runtime permission groups through XXPermissions, each time
 * bound to whichever activity the App singleton reports as current. Four methods request a fixed
 * group (camera and microphone, location, storage, or location plus storage) and hand the outcome
 * to the caller's OnPermission. The last method requests all six permissions itself and reacts
 * only to a permanent denial, by showing a toast and opening the app's permission settings.
 * Callers must invoke these while an activity is current, since that activity hosts the request.
 */
package com.ixnotix.smartweather.util;

import android.app.Activity;
import android.widget.Toast;

import com.ixnotix.smartweather.App;
import com.ixnotix.smartweather.R;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class PermissionUtils {

    public static void checkPermission(OnPermission onPermission) {
        XXPermissions.with(((App) App.getApplication()).getCurrentActivity())
                .permission(Permission.CAMERA, Permission.RECORD_AUDIO)
                .request(onPermission);
    }

    public static void checkPermissionLoc(OnPermission onPermission) {
        XXPermissions.with(((App) App.getApplication()).getCurrentActivity())
                .permission(Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)
                .request(onPermission);
    }

    public static void checkPermissionStorage(OnPermission onPermission) {
        XXPermissions.with(((App) App.getApplication()).getCurrentActivity())
                .permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
                .request(onPermission);
    }

    public static void checkPermissionLocAndStorage(OnPermission onPermission) {
        XXPermissions.with(((App) App.getApplication()).getCurrentActivity())
                .permission(Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
                .request(onPermission);
    }

    public static void checkPermissionWithGoSetting() {
        // The activity is read once here, so the toast and the settings call in the later callback
        // use the same activity that made the request.
        Activity currentAct = ((App) App.getApplication()).getCurrentActivity();
        XXPermissions.with(currentAct)
                .permission(Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE, Permission.CAMERA, Permission.RECORD_AUDIO)
                .request(new OnPermission() {

                    // Granted results, full or partial, are ignored.
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                        // permanently denied: send the user to the system settings page
                        if (never) {
                            Toast.makeText(currentAct, currentAct.getString(R.string.permission_ban), Toast.LENGTH_SHORT).show();
                            XXPermissions.gotoPermissionSettings(currentAct);
                        }
                    }
                });
    }
}
