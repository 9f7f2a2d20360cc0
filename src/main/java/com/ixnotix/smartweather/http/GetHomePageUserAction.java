package com.ixnotix.smartweather.http;

import com.ixnotix.httpmodule.http.AutoParam;
import com.ixnotix.httpmodule.http.BaseParam;
import com.ixnotix.smartweather.App;
import com.ixnotix.smartweather.api.interactor.CommonLoader;

/**
 * Reports a user action on the home pages to the backend; the reply is not used.
 */
public class GetHomePageUserAction {

    public static final String OPEN_APP = "open_app";
    public static final String CLICK_CHANNEL = "click_channel";
    public static final String SWITCH_WEATHER_INFO = "switch_weather_info";

    /**
     * @param section the channel name (CLICK_CHANNEL), else ""
     * @param action  one of the constants above
     * @param title   the chosen monitor title (SWITCH_WEATHER_INFO), else ""
     */
    public static void getHomePageUserAction(String section, String action, String title) {
        CommonLoader.get(new UserActionParam(section, action, title), App.getApplication(), null);
    }

    public static class UserActionParam extends BaseParam {

        @AutoParam
        public String section_name;

        @AutoParam
        public String action;

        @AutoParam
        public String title;

        public UserActionParam(String section_name, String action, String title) {
            this.section_name = section_name;
            this.action = action;
            this.title = title;
        }

        @Override
        public String getApiName() {
            return "V1.indexapi.index.userAction";
        }

        @Override
        public String toString() {
            return "UserActionParam{" +
                    "section_name='" + section_name + '\'' +
                    ", action='" + action + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }
    }
}
