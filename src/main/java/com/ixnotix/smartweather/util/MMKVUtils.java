/*
 * Static wrapper around the default MMKV instance, fetched on first use and reused. Each save/get
 * pair stores one string under a fixed key. Every getter returns "" when nothing is stored, which
 * callers test with TextUtils.isEmpty.
 */
package com.ixnotix.smartweather.util;

import com.tencent.mmkv.MMKV;

public class MMKVUtils {
    private static MMKV instance;

    private static MMKV getInstance(){
        if (instance == null) {
            instance = MMKV.defaultMMKV();
        }
        return instance;
    }

    public static void saveUserInfo(String info) {
        getInstance().encode("user_info_offline",info);
    }

    public static String getUserInfo() {
        return getInstance().decodeString("user_info_offline","");
    }

    public static void saveSection(String section) { getInstance().encode("key_section", section); }

    public static String getSection() { return getInstance().decodeString("key_section",""); }

    public static void saveSectionAll(String section) {
        getInstance().encode("key_section_all", section);
    }

    public static String getSectionAll() { return getInstance().decodeString("key_section_all",""); }

    public static void saveQuickColumn(String column) {
        getInstance().encode("key_quick_column", column);
    }

    public static String getQuickColumn() { return getInstance().decodeString("key_quick_column", ""); }


    //保存首页的地理位置信息 第一次获取的数据
    public static void saveLocHomeInfo(String bean){
        getInstance().encode("loc_home_info",bean);
    }

    public static String getLocHomeInfo(){
        return getInstance().decodeString("loc_home_info","");
    }


    //当前天气信息
    public static void saveLocInfo(String weather){
        getInstance().encode("loc_home",weather);
    }

    public static String getLocInfo(){
       return getInstance().decodeString("loc_home","");
    }

    //当前指定地址列表
    public static void saveLocList(String locList){
        getInstance().encode("loc_list",locList);
    }

    public static String getLocList(){
       return getInstance().decodeString("loc_list","");
    }

    /**
     * Caller-chosen keys share one store with the fixed keys above, so a key equal to any of them
     * would overwrite that entry; AppWeatherStateUtil passes "lon_lat" strings here.
     */
    public static void saveCustomInfo(String key, String info) {
        getInstance().encode(key,info);
    }

    public static String getCustomInfo(String key) {
       return getInstance().decodeString(key,"");
    }

    /**
     * Deletes the entry outright, so getCustomInfo then returns the "" default.
     */
    public static void removeCustomInfo(String key) {
        getInstance().removeValueForKey(key);
    }
}
