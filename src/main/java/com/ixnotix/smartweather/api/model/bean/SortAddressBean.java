package com.ixnotix.smartweather.api.model.bean;

/**
 * One address id and its new position, sent as a JSON array in sortAddress.
 */
public class SortAddressBean {

    private String id;
    private String sort;

    public SortAddressBean(String id, String sort) {
        this.id = id;
        this.sort = sort;
    }

    public String getId() {
        return id;
    }

    public String getSort() {
        return sort;
    }
}
