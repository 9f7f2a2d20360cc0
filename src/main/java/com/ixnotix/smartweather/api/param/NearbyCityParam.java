/*
 * Looks up cities around a point given as longitude and latitude strings. Both are @AutoParam
 * fields that the constructor copies unchanged.
 */
package com.ixnotix.smartweather.api.param;

import com.ixnotix.httpmodule.http.AutoParam;
import com.ixnotix.httpmodule.http.BaseParam;

/**
 * 看天气无忧: 获取周边城市
 */
public class NearbyCityParam extends BaseParam {

    @AutoParam public String lon;
    @AutoParam public String lat;

    /**
     * Longitude comes first, as in IndexParam and AppWidgetParam.
     */
    public NearbyCityParam(String lon, String lat) {
        this.lon = lon;
        this.lat = lat;
    }

    @Override
    public String toString() {
        return "NearbyCityParam{" +
                "lon='" + lon + '\'' +
                ", lat='" + lat + '\'' +
                '}';
    }

    @Override
    public String getApiName() {
        return "V1.user.userApi.nearbyCity";
    }
}
