/*
 * Area id and name, filled either by reflective JSON parsing such as Gson's or by Install.
 */
package com.ixnotix.smartweather.api.model.bean;

/**
 * One area the user follows (reply of attentionAreaList, a JSON array of these).
 */
public class AttentionAreaListBean {

    /**
     * Names match the JSON keys by spelling, so renaming a field leaves it null after parsing.
     */
    private String area_id;
    private String area_name;

    /**
     * Builds a bean without JSON; both values are stored as given, null included.
     */
    public static AttentionAreaListBean Install(String area_id, String area_name) {
        AttentionAreaListBean bean = new AttentionAreaListBean();
        bean.area_id = area_id;
        bean.area_name = area_name;
        return bean;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }
}
