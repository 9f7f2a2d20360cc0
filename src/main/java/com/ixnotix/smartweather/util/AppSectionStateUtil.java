/*
 * Keeps the user's chosen home sections and the full section list as JSON in MMKV, and tells
 * registered activities when the chosen list changes. Activities and listeners sit in two parallel
 * lists paired by index; add, removeListener and cleanup change both at the same index.
 * updateSelfSection saves locally first, then, when online, sends the ids to the server, stores
 * the list it returns and notifies. Offline it notifies at once. The getters parse the stored JSON
 * on every call and return null when nothing is stored.
 */
package com.ixnotix.smartweather.util;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ixnotix.httpmodule.http.model.RequestResult;
import com.ixnotix.smartweather.App;
import com.ixnotix.smartweather.api.interactor.CommonLoader;
import com.ixnotix.smartweather.api.model.bean.EditUserInfoBean;
import com.ixnotix.smartweather.api.model.bean.EditUserInfoBean2;
import com.ixnotix.smartweather.api.model.bean.IndexBean;
import com.ixnotix.smartweather.api.param.EditUserInfoParam;
import com.ixnotix.smartweather.ui.activity.HomeActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AppSectionStateUtil {

    private static AppSectionStateUtil util;

    /**
     * Entry i here belongs with entry i of listeners; every add and removal keeps the two the same
     * length.
     */
    private List<Activity> activities = new ArrayList<>();

    private List<onSectionChangeListener> listeners = new ArrayList<>();

    public static AppSectionStateUtil getInstance() {
        if (null == util) {
            util = new AppSectionStateUtil();
        }
        return util;
    }

    public void addListener(Activity activity, onSectionChangeListener listener) {
        activities.add(activity);
        listeners.add(listener);
    }

    /**
     * Drops the first index holding this very pair from both lists, so the pairing holds.
     */
    public void removeListener(Activity activity, onSectionChangeListener listener) {
        for (int i = 0; i < activities.size(); i++) {
            if (activities.get(i) == activity && listeners.get(i) == listener) {
                activities.remove(i);
                listeners.remove(i);
                break;
            }
        }
    }

    /**
     * Saving before the request means listeners see the new order even if the request fails or the
     * device is offline.
     */
    public void updateSelfSection(final List<IndexBean.SectionBean> section) {
        MMKVUtils.saveSection(new Gson().toJson(section));
        List<String> list = new ArrayList<>();
        for (IndexBean.SectionBean item : section) {
            list.add(item.getId());
        }
        List<EditUserInfoBean> params = new ArrayList<>();
        // ArrayList.toString yields the ids in bracketed comma form; ids "3" and "7" become "[3,
        // 7]".
        params.add(new EditUserInfoBean("index_section", list.toString()));
        if (NetStatusUtil.getNetStatus(getHomeActivity())) {
            CommonLoader.get(new EditUserInfoParam(new Gson().toJson(params)), getHomeActivity(), new CommonLoader.OnResponseListener() {
                @Override
                public void onResponse(RequestResult result) {
                    if (result.succ()) {
                        EditUserInfoBean2 bean = result.getFormatedBean(EditUserInfoBean2.class);
                        List<IndexBean.SectionBean> listNew = new ArrayList<>();
                        for (EditUserInfoBean2.SelfSectionBean item : bean.getSelf_section()) {
                            // The server's list replaces the local one, with each numeric id
                            // turned into a string and both boolean flags set to true.
                            listNew.add(new IndexBean.SectionBean(String.valueOf(item.getId()), item.getSection_name(), item.getSection_icon(), item.getKeywords(), item.getLink(), true, true, item.getIs_top(), item.getSort()));
                        }
                        MMKVUtils.saveSection(new Gson().toJson(listNew));
                    } else {
                        if (!TextUtils.isEmpty(result.getErrorMsg())) {
                            Toast.makeText(((App) App.getApplication()).getCurrentActivity(), result.getErrorMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Listeners are notified after success and failure alike; on failure the list
                    // saved before the request stays.
                    noticeSectionChanged();

                }
            });
        } else {
            noticeSectionChanged();
        }


    }


    public void noticeSectionChanged() {
        // With nothing stored this is null and no listener is called.
        List<IndexBean.SectionBean> list = getSelfSection();
        if (null != list) {
            // Cleanup runs first so destroyed activities are dropped and their listeners are not
            // called.
            checkAndRemoveList();
            for (int i = 0; i < activities.size(); i++) {
                listeners.get(i).sectionChaged(list);
            }
        }
    }


    public void handleSection(List<IndexBean.SectionBean> sectionSelf, List<IndexBean.SectionBean> sectionAll) {
        // An empty chosen list makes the full list serve as the chosen one too.
        if (sectionSelf.size() != 0) {
            MMKVUtils.saveSection(new Gson().toJson(sectionSelf));
            MMKVUtils.saveSectionAll(new Gson().toJson(sectionAll));
        } else {
            MMKVUtils.saveSection(new Gson().toJson(sectionAll));
            MMKVUtils.saveSectionAll(new Gson().toJson(sectionAll));
        }


    }

    public List<IndexBean.SectionBean> getSelfSection() {
        String section = MMKVUtils.getSection();
        if (!TextUtils.isEmpty(section)) {
            return new Gson().fromJson(section, new TypeToken<List<IndexBean.SectionBean>>() {
            }.getType());
        } else {
            return null;
        }
    }

    public List<IndexBean.SectionBean> getAllSection() {
        String section = MMKVUtils.getSectionAll();
        if (!TextUtils.isEmpty(section)) {
            return new Gson().fromJson(section, new TypeToken<List<IndexBean.SectionBean>>() {
            }.getType());
        } else {
            return null;
        }
    }


    public void saveHomeSelectSection(String sectionID) {
        MMKVUtils.saveQuickColumn(sectionID);
    }


    public String getHomeSelectSection() {
        return MMKVUtils.getQuickColumn();
    }

    /**
     * Prefers the first registered, still-alive HomeActivity; otherwise falls back to the app's
     * current activity.
     */
    public Activity getHomeActivity() {
        for (Activity item : activities) {
            if (item instanceof HomeActivity && !item.isDestroyed()) {
                return item;
            }
        }
        return ((App) App.getApplication()).getCurrentActivity();
    }


    // Drops destroyed or empty entries, restarting the scan after each removal
    public void checkAndRemoveList() {
        // Each removal shifts later entries down, so the scan restarts from 0. If entries 1 and 2
        // are both dead, removing 1 moves the old 2 into slot 1, and the restart catches it. Every
        // index checked is logged.
        for (int i = 0; i < activities.size(); i++) {
            Log.d(AppSectionStateUtil.class.getSimpleName(), "清理 : " + i);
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

    /**
     * Called once per registered pair with the freshly parsed chosen sections.
     */
    public interface onSectionChangeListener {
        void sectionChaged(List<IndexBean.SectionBean> list);
    }
}
