/*
 * Holds the province, city and area ids and names for one address as public fields marked
 * @AutoParam. It does not override createParams, so turning these fields into request pairs is
 * left to BaseParam. The constructor copies its six arguments in order and performs no checks, so
 * null values are stored as given.
 */
package com.ixnotix.smartweather.api.param;

import com.ixnotix.httpmodule.http.AutoParam;
import com.ixnotix.httpmodule.http.BaseParam;

/**
 * 看天气无忧:增加关注地址
 */
public class AddAddressParam extends BaseParam {

    /**
     * Ids and names come in matched pairs for each level, and the constructor takes them
     * interleaved, id then name.
     */
    @AutoParam public String province_id;
    @AutoParam public String province_name;
    @AutoParam public String city_id;
    @AutoParam public String city_name;
    @AutoParam public String area_id;
    @AutoParam public String area_name;


    public AddAddressParam(String province_id, String province_name, String city_id, String city_name, String area_id, String area_name) {
        this.province_id = province_id;
        this.province_name = province_name;
        this.city_id = city_id;
        this.city_name = city_name;
        this.area_id = area_id;
        this.area_name = area_name;
    }

    @Override
    public String toString() {
        return "AddAddressParam{" +
                "province_id='" + province_id + '\'' +
                ", province_name='" + province_name + '\'' +
                ", city_id='" + city_id + '\'' +
                ", city_name='" + city_name + '\'' +
                ", area_id='" + area_id + '\'' +
                ", area_name='" + area_name + '\'' +
                '}';
    }

    @Override
    public String getApiName() {
        return "V1.user.userApi.addAddress";
    }
}
