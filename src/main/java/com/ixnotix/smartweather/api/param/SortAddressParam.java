/*
 * Sends the final order of attention addresses as one comma-separated id string in an @AutoParam
 * field.
 */
package com.ixnotix.smartweather.api.param;

import com.ixnotix.httpmodule.http.AutoParam;
import com.ixnotix.httpmodule.http.BaseParam;

/**
 * 看天气无忧:关注地址排序
 */
public class SortAddressParam extends BaseParam {

    @AutoParam public String address_list;//address_list: 关注地址列表id组成的字符串，逗号分隔。按照关注地址最终排序输入。

    /**
     * The caller builds the string; for example, "3,1,2" puts address 3 first. No parsing or
     * checks happen here.
     */
    public SortAddressParam(String address_list) {
        this.address_list = address_list;
    }

    @Override
    public String toString() {
        return "SortAddressParam{" +
                "address_list='" + address_list + '\'' +
                '}';
    }

    @Override
    public String getApiName() {
        return "V1.indexapi.index.sortAddress";
    }
}
