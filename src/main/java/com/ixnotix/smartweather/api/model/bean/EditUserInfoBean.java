package com.ixnotix.smartweather.api.model.bean;

/**
 * One key and value of editUserInfo's params; sent as a JSON array of these.
 */
public class EditUserInfoBean {

    private String key;
    private String value;

    public EditUserInfoBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
