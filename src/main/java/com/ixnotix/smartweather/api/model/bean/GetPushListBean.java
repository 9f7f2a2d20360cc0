/*
 * Push-message reply: count and list are parsed independently, and each ListBean carries a
 * message's texts, times, station and weather classification as plain strings.
 */
package com.ixnotix.smartweather.api.model.bean;

import java.util.List;

/**
 * Reply of getPushList: the total count and one page of messages.
 */
public class GetPushListBean {

    /**
     * A string, not a number; Integer.parseInt on it throws NumberFormatException when it is null
     * or not all digits.
     */
    private String count;
    /**
     * Holds only the current page, so its size can be below count; null when the key is missing.
     */
    private List<ListBean> list;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Every field is a String, so values such as weather_rank or color_type need parsing before
     * any arithmetic or ordering.
     */
    public static class ListBean {

        /**
         * remind_type is compared as text; use equals, not ==, since parsed strings are distinct
         * objects.
         */
        private String remind_type;
        private String title;
        /**
         * addtime and create_time are two separate fields; neither is derived from the other here,
         * and both keep the reply's text unchanged.
         */
        private String addtime;
        private String desc;
        private String station;
        private String weather_type;
        private String weather_rank;
        private String create_time;
        /**
         * contents and desc are also independent; reading one never falls back to the other.
         */
        private String contents;
        private String color_type;

        public String getRemind_type() {
            return remind_type;
        }

        public void setRemind_type(String remind_type) {
            this.remind_type = remind_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getStation() {
            return station;
        }

        public void setStation(String station) {
            this.station = station;
        }

        public String getWeather_type() {
            return weather_type;
        }

        public void setWeather_type(String weather_type) {
            this.weather_type = weather_type;
        }

        public String getWeather_rank() {
            return weather_rank;
        }

        public void setWeather_rank(String weather_rank) {
            this.weather_rank = weather_rank;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getContents() {
            return contents;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }

        public String getColor_type() {
            return color_type;
        }

        public void setColor_type(String color_type) {
            this.color_type = color_type;
        }
    }
}
