/*
 * Request parameters for the vWeatherInfo remote method: str and date are marked AutoParam, bot_id
 * is not, and getApiName names the method.
 */
package com.ixnotix.smartweather.api.param;

import com.ixnotix.httpmodule.http.AutoParam;
import com.ixnotix.httpmodule.http.BaseParam;

public class VWeatherInfoParam extends BaseParam {


    /**
     * Has no AutoParam mark, unlike str and date, and keeps its initial value unless the
     * three-argument constructor sets it.
     */
    public String bot_id = "";

    @AutoParam
    public String str;


    @AutoParam
    public String date;

    public VWeatherInfoParam() {
    }

    /**
     * Leaves date null and bot_id at its initial value.
     */
    public VWeatherInfoParam(String str) {
        this.str = str;
    }

    public VWeatherInfoParam(String bot_id, String str, String date) {
        this.bot_id = bot_id;
        this.str = str;
        this.date = date;
    }

    @Override
    public String toString() {
        return "VWeatherInfoParam{" +
                "bot_id='" + bot_id + '\'' +
                ", str='" + str + '\'' +
                ", date='" + date + '\'' +
                '}';
    }

    @Override
    public String getApiName() {
        return "V1.indexapi.index.vWeatherInfo";
    }
}
