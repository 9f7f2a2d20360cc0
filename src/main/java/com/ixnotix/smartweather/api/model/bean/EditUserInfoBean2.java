/*
 * Mutable holder for a user's editable settings. It holds front-page weather and section choices,
 * a followed area, a device tag, several reminder and tip switches, a head image URL, and a list
 * of custom sections in the nested SelfSectionBean. The int fields default to 0 and the String and
 * List fields to null until set. Getters return fields as stored, with no checks, so every rule on
 * allowed values belongs to the code that fills or reads the bean.
 */
package com.ixnotix.smartweather.api.model.bean;

import java.util.List;

/**
 * Turns off all compiler warnings for the whole class, nested class included.
 */
@SuppressWarnings("all")
public class EditUserInfoBean2 {

    private String index_weather;
    private String index_section;
    private int section_id;
    private String attention_area;
    private String imei_tag;
    /**
     * These reminder and tip fields are plain ints. An unset switch reads as 0, the same as an
     * explicit 0 from the data.
     */
    private int office_remind;
    private int night_tip;
    private String headimgurl;
    private int brief_remind;
    private int update_tip;
    private int pre_warning_tip;
    private int weather_tip;
    /**
     * Null until set. The getter hands back the stored list itself, so edits through it change
     * this bean.
     */
    private List<SelfSectionBean> self_section;


    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public int getUpdate_tip() {
        return update_tip;
    }

    public void setUpdate_tip(int update_tip) {
        this.update_tip = update_tip;
    }

    public int getPre_warning_tip() {
        return pre_warning_tip;
    }

    public void setPre_warning_tip(int pre_warning_tip) {
        this.pre_warning_tip = pre_warning_tip;
    }

    public int getWeather_tip() {
        return weather_tip;
    }

    public void setWeather_tip(int weather_tip) {
        this.weather_tip = weather_tip;
    }

    public int getNight_tip() {
        return night_tip;
    }

    public void setNight_tip(int night_tip) {
        this.night_tip = night_tip;
    }

    public String getIndex_weather() {
        return index_weather;
    }

    public void setIndex_weather(String index_weather) {
        this.index_weather = index_weather;
    }

    public String getIndex_section() {
        return index_section;
    }

    public void setIndex_section(String index_section) {
        this.index_section = index_section;
    }

    public int getSection_id() {
        return section_id;
    }

    public void setSection_id(int section_id) {
        this.section_id = section_id;
    }

    public String getAttention_area() {
        return attention_area;
    }

    public void setAttention_area(String attention_area) {
        this.attention_area = attention_area;
    }

    public String getImei_tag() {
        return imei_tag;
    }

    public void setImei_tag(String imei_tag) {
        this.imei_tag = imei_tag;
    }

    public int getOffice_remind() {
        return office_remind;
    }

    public void setOffice_remind(int office_remind) {
        this.office_remind = office_remind;
    }

    public int getBrief_remind() {
        return brief_remind;
    }

    public void setBrief_remind(int brief_remind) {
        this.brief_remind = brief_remind;
    }

    public List<SelfSectionBean> getSelf_section() {
        return self_section;
    }

    public void setSelf_section(List<SelfSectionBean> self_section) {
        this.self_section = self_section;
    }


    /**
     * One custom section entry. It holds a display name, icon, keywords and link, plus an int id,
     * sort position and is_top value.
     */
    public static class SelfSectionBean {

        private String section_name;
        private String section_icon;
        private String keywords;
        private String link;
        private int id;
        /**
         * Nothing here orders or validates sort or is_top. A list of entries keeps whatever order
         * it was built in.
         */
        private int sort;
        private int is_top;

        public int getIs_top() {
            return is_top;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getSort() {
            return sort;
        }

        public void setIs_top(int is_top) {
            this.is_top = is_top;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSection_name() {
            return section_name;
        }

        public void setSection_name(String section_name) {
            this.section_name = section_name;
        }

        public String getSection_icon() {
            return section_icon;
        }

        public void setSection_icon(String section_icon) {
            this.section_icon = section_icon;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
