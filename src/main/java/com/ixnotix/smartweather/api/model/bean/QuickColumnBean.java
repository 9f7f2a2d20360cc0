package com.ixnotix.smartweather.api.model.bean;

/**
 * One item of the home screen's channel picker; resID is the icon URL.
 */
public class QuickColumnBean {

    private String name;
    private String resID;
    private boolean select;

    public QuickColumnBean(String name, String resID, boolean select) {
        this.name = name;
        this.resID = resID;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public String getResID() {
        return resID;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
