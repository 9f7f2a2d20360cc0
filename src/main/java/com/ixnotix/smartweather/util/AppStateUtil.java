/*
 * Caches the user-info JSON in MMKV and hands a parsed bean to registered activities.
 * updateUserInfo fetches from the server when online, stores the raw data and then notifies. A
 * failed response notifies nobody, and offline the cached copy is sent instead. Activities and
 * listeners are held in two lists paired by index.
 */
package com.ixnotix.smartweather.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.ixnotix.httpmodule.http.model.RequestResult;
import com.ixnotix.smartweather.App;
import com.ixnotix.smartweather.api.interactor.CommonLoader;
import com.ixnotix.smartweather.api.model.bean.GetUserInfoBean;
import com.ixnotix.smartweather.api.param.GetUserInfoParam;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AppStateUtil {

    public static AppStateUtil util;

    private List<Activity> activities = new ArrayList<>();

    private List<UserInfoListener> listeners = new ArrayList<>();

    public static AppStateUtil getInstance() {
        if (null == util) {
            util = new AppStateUtil();
        }
        return util;
    }

    public void addUserInfoListener(Activity activity, UserInfoListener listener) {
        activities.add(activity);
        listeners.add(listener);
    }

    /**
     * Each list drops its own first equal entry; the two removals are done independently, not by a
     * shared index.
     */
    public void removeUserInfoListener(Activity activity, UserInfoListener listener) {
        activities.remove(activity);
        listeners.remove(listener);
    }


    public void updateUserInfo() {
        updateUserInfo(((App) App.getApplication()).getCurrentActivity());
    }

    public void updateUserInfo(Activity activity) {
        // Network status is read through the current activity, while the request itself is tied to
        // the activity passed in.
        if (NetStatusUtil.getNetStatus(((App) App.getApplication()).getCurrentActivity())) {
            CommonLoader.get(new GetUserInfoParam(), activity, new CommonLoader.OnResponseListener() {
                @Override
                public void onResponse(RequestResult result) {
                    // On a failed response nothing is saved or notified, so listeners keep their
                    // earlier data.
                    if (result.succ()) {
                        MMKVUtils.saveUserInfo(result.getData());
                        noticeUpdateUserInfo();
                    }
                }
            });
        } else {
            noticeUpdateUserInfo();
        }

    }


    public void noticeUpdateUserInfo() {
        // An empty cache means no cleanup and no callbacks.
        String userInfo = MMKVUtils.getUserInfo();
        if (!TextUtils.isEmpty(userInfo)) {
            checkAndRemoveList();
            // One bean is parsed and the same instance is passed to every listener.
            GetUserInfoBean bean = new Gson().fromJson(userInfo, GetUserInfoBean.class);
            for (int i = 0; i < activities.size(); i++) {
                if (null != activities.get(i)
                        && !activities.get(i).isDestroyed()
                        && null != listeners.get(i)) {
                    listeners.get(i).updateUserInfo(bean);
                }
            }
        }

    }

    /**
     * Returns null when nothing is cached; otherwise a newly parsed bean on each call.
     */
    public GetUserInfoBean getUserInfo() {
        String info = MMKVUtils.getUserInfo();
        if (!TextUtils.isEmpty(info)) {
            return new Gson().fromJson(info, GetUserInfoBean.class);
        } else {
            return null;
        }
    }


    // Drops destroyed or empty entries, restarting the scan after each removal
    public void checkAndRemoveList() {
        // After each removal the scan restarts from 0, because later entries have shifted down one
        // slot; each index checked is logged.
        for (int i = 0; i < activities.size(); i++) {
            Log.d(AppStateUtil.class.getSimpleName(), "清理 : " + i);
            if (null == activities.get(i)
                    || activities.get(i).isDestroyed()
                    || null == listeners.get(i)) {
                activities.remove(i);
                listeners.remove(i);
                checkAndRemoveList();
                break;
            }
        }
    }


    public interface UserInfoListener {
        void updateUserInfo(GetUserInfoBean userInfo);
    }
}
