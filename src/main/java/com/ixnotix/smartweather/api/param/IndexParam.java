/*
 * Requests home-page data for a place, sending longitude, latitude, city name and area name as
 * @AutoParam strings.
 */
package com.ixnotix.smartweather.api.param;

import com.ixnotix.httpmodule.http.AutoParam;
import com.ixnotix.httpmodule.http.BaseParam;

/**
 * 看天气无忧:获取首页信息
 */
public class IndexParam extends BaseParam{


    @AutoParam public String lon; //经度
    @AutoParam public String lat; //纬度
    @AutoParam public String city_name;//城市名称
    @AutoParam public String area_name;//区县名称

    /**
     * Longitude comes before latitude, the reverse of the common lat,lon order, so swapping the
     * arguments silently sends the wrong point.
     */
    public IndexParam(String lon, String lat, String city_name, String area_name) {
        this.lon = lon;
        this.lat = lat;
        this.city_name = city_name;
        this.area_name = area_name;
    }

    @Override
    public String toString() {
        return "IndexParam{" +
                "lon='" + lon + '\'' +
                ", lat='" + lat + '\'' +
                ", city_name='" + city_name + '\'' +
                ", area_name='" + area_name + '\'' +
                '}';
    }

    @Override
    public String getApiName() {
        return "V1.indexapi.index.index";
    }
}
