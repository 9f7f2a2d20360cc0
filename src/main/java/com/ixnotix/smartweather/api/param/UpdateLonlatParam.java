/*
 * Request parameters for the updateLonlat remote method: one BaseParam subclass with five location
 * strings, each marked AutoParam and set by the single constructor. getApiName supplies the method
 * name.
 */
package com.ixnotix.smartweather.api.param;

import com.ixnotix.httpmodule.http.AutoParam;
import com.ixnotix.httpmodule.http.BaseParam;

public class UpdateLonlatParam extends BaseParam {

    @AutoParam
    public String lon;

    @AutoParam
    public String lat;

    @AutoParam
    public String city_name;

    @AutoParam
    public String province_name;

    @AutoParam
    public String area_name;


    /**
     * Stores the arguments as given, with no parsing or null checks, so lon and lat stay strings.
     */
    public UpdateLonlatParam(String lon, String lat, String city_name, String province_name, String area_name) {
        this.lon = lon;
        this.lat = lat;
        this.city_name = city_name;
        this.province_name = province_name;
        this.area_name = area_name;
    }


    @Override
    public String toString() {
        return "UpdateLonlatParam{" +
                "lon='" + lon + '\'' +
                ", lat='" + lat + '\'' +
                ", city_name='" + city_name + '\'' +
                ", province_name='" + province_name + '\'' +
                ", area_name='" + area_name + '\'' +
                '}';
    }

    /**
     * Each BaseParam subclass names its remote method here.
     */
    @Override
    public String getApiName() {
        return "V1.indexapi.index.updateLonlat";
    }
}
