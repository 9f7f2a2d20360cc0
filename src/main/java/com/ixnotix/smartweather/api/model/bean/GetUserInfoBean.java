/*
 * Profile reply: avatar URL, imei_tag, notification switches, the integral balance and a task
 * list, with the scalar values kept as strings as delivered.
 */
package com.ixnotix.smartweather.api.model.bean;

import java.util.List;

/**
 * Reply of getUserInfo; the remind and tip fields hold "1" for on.
 */
public class GetUserInfoBean {

    /**
     * Stored as given; no URL validation happens here.
     */
    private String headimgurl;
    private String imei_tag;
    /**
     * Because they are strings, switches must be tested with "1".equals(...), which also handles
     * null; == compares references and can miss equal text.
     */
    private String office_remind;
    private String brief_remind;
    private String update_tip;
    private String pre_warning_tip;
    private String weather_tip;
    private String night_tip;
    /**
     * Text, not a number; Integer.parseInt throws NumberFormatException on null or on a value such
     * as "12.5".
     */
    private String integral;
    /**
     * Null, not empty, when the reply has no task key.
     */
    private List<TaskBean> task;

    public String getHeadimgurl() {
        return headimgurl;
    }

    /**
     * Setters only replace the field; nothing else in the bean is updated.
     */
    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getImei_tag() {
        return imei_tag;
    }

    public void setImei_tag(String imei_tag) {
        this.imei_tag = imei_tag;
    }

    public String getOffice_remind() {
        return office_remind;
    }

    public void setOffice_remind(String office_remind) {
        this.office_remind = office_remind;
    }

    public String getBrief_remind() {
        return brief_remind;
    }

    public void setBrief_remind(String brief_remind) {
        this.brief_remind = brief_remind;
    }

    public String getUpdate_tip() {
        return update_tip;
    }

    public void setUpdate_tip(String update_tip) {
        this.update_tip = update_tip;
    }

    public String getPre_warning_tip() {
        return pre_warning_tip;
    }

    public void setPre_warning_tip(String pre_warning_tip) {
        this.pre_warning_tip = pre_warning_tip;
    }

    public String getWeather_tip() {
        return weather_tip;
    }

    public void setWeather_tip(String weather_tip) {
        this.weather_tip = weather_tip;
    }

    public String getNight_tip() {
        return night_tip;
    }

    public void setNight_tip(String night_tip) {
        this.night_tip = night_tip;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public List<TaskBean> getTask() {
        return task;
    }

    public void setTask(List<TaskBean> task) {
        this.task = task;
    }

    /**
     * One task entry; all five fields are strings copied from the reply, with no conversion.
     */
    public static class TaskBean {

        private String title;
        /**
         * Scores must be parsed before summing: adding "5" and "10" as strings gives "510", not
         * 15.
         */
        private String score;
        private String status;
        /**
         * status and status_d are separate values; nothing here computes one from the other.
         */
        private String status_d;
        /**
         * type is text too, so compare it with equals.
         */
        private String type;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatus_d() {
            return status_d;
        }

        public void setStatus_d(String status_d) {
            this.status_d = status_d;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
