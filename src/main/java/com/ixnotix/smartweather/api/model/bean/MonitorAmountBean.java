/*
 * Describes one picker entry whose title and description are fixed at construction; only the
 * selection flag can change afterwards, through setSelect.
 */
package com.ixnotix.smartweather.api.model.bean;

/**
 * One item of the home screen's weather-value picker.
 */
public class MonitorAmountBean {

    private String title;
    private String desc;
    private boolean select;

    public MonitorAmountBean(String title, String desc, boolean select) {
        this.title = title;
        this.desc = desc;
        this.select = select;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
