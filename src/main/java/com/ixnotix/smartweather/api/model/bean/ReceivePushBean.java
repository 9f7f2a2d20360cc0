/*
 * Wraps a push message's type string, with no parsing or checks of its value.
 */
package com.ixnotix.smartweather.api.model.bean;

/**
 * Pass-through push payload.
 */
public class ReceivePushBean {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
