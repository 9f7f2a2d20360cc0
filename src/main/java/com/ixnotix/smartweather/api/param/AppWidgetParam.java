/*
 * Builds the widget-info request from a longitude and a latitude, which carry no annotation.
 * createParams adds them by hand after getDefaultParams. The class also exposes a fixed TOKEN
 * constant through a static getter.
 */
package com.ixnotix.smartweather.api.param;

import com.ixnotix.httpmodule.http.BaseParam;
import com.ixnotix.httpmodule.http.BasicNameValuePair;

import java.util.List;

/**
 * 看天气无忧:桌面微件
 */
public class AppWidgetParam extends BaseParam {

    public static final String TOKEN = "11111111111111111111111111111111";

    public String lon = "";
    public String lat = "";

    public AppWidgetParam(String lon, String lat) {
        this.lon = lon;
        this.lat = lat;
    }

    @Override
    public List<BasicNameValuePair> createParams() {
        // Starts from the base pairs and then appends lon before lat. The constructor overwrites
        // both empty-string defaults, so whatever it receives, null included, is what gets added.
        List<BasicNameValuePair> valuePairs = getDefaultParams();
        valuePairs.add(new BasicNameValuePair("lon", lon));
        valuePairs.add(new BasicNameValuePair("lat", lat));
        return valuePairs;
    }

    @Override
    public String toString() {
        return "AppWidgetParam{" +
                "lon=" + lon +
                "lat=" + lat +
                '}';
    }

    public static String getTOKEN() {
        return TOKEN;
    }

    @Override
    public String getApiName() {
        return "V1.indexapi.index.desktopInfo";
    }
}
