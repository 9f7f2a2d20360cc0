/*
 * Sends user-info changes as one JSON string in the params @AutoParam field. The KEY_ constants
 * name the keys that may appear in that JSON, and the VALUE_ constants give the switch values and
 * the device tag. Building the JSON is left to the caller, and this class neither parses nor
 * validates it.
 */
package com.ixnotix.smartweather.api.param;

import com.ixnotix.httpmodule.http.AutoParam;
import com.ixnotix.httpmodule.http.BaseParam;

/**
 * 看天气无忧: 修改用户信息
 */
public class EditUserInfoParam extends BaseParam {


    public static final String KEY_NICK = "nick";
    public static final String KEY_HEADIMGURL = "headimgurl";
    public static final String KEY_ATTENTION_AREA = "attention_area";
    public static final String KEY_WEATHER_TIP = "weather_tip";
    public static final String KEY_PRE_WARNING_TIP = "pre_warning_tip";
    public static final String KEY_NIGHT_TIP = "night_tip";
    public static final String KEY_BRIEF_REMIND = "brief_remind";
    public static final String KEY_UPDATE_TIP = "update_tip";
    public static final String KEY_IMEI_TAG = "imei_tag";
    public static final String KEY_OFFICE_REMIND = "office_remind";
    public static final String KEY_INDEX_WEATHER = "index_weather";
    public static final String KEY_INDEX_SECTION = "index_section";
    public static final String KEY_SECTION_ID = "section_id";

    /**
     * Switches are strings, "1" for on and "0" for off, so for example {"night_tip":"1"} turns
     * night tips on.
     */
    public static final String VALUE_ON = "1";
    public static final String VALUE_OFF = "0";
    /**
     * Used with KEY_IMEI_TAG; Login2Param and LoginParam send the same literal as imei_tag.
     */
    public static final String VALUE_IMEI_TAG = "android";

    @AutoParam public String params;//json格式的字符串，内容为关键词和关键词值

    public EditUserInfoParam(String params) {
        this.params = params;
    }



    @Override
    public String toString() {
        return "EditUserInfoParam{" +
                "params='" + params + '\'' +
                '}';
    }

    @Override
    public String getApiName() {
        return "V1.user.userApi.editUserInfo";
    }
}
