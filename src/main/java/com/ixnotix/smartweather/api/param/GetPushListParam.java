/*
 * Pages through the push list using two @AutoParam strings: the id to continue from and the number
 * of rows to fetch.
 */
package com.ixnotix.smartweather.api.param;

import com.ixnotix.httpmodule.http.AutoParam;
import com.ixnotix.httpmodule.http.BaseParam;

/**
 * 看天气无忧:获取推送列表
 */
public class GetPushListParam extends BaseParam {

    @AutoParam public String firstRow;//最后一个id
    /**
     * Both values are strings, so the caller formats the numbers, for example "20".
     */
    @AutoParam public String fetchRow;//条数

    public GetPushListParam(String firstRow, String fetchRow) {
        this.firstRow = firstRow;
        this.fetchRow = fetchRow;
    }

    @Override
    public String toString() {
        return "GetPushListParam{" +
                "firstRow='" + firstRow + '\'' +
                ", fetchRow='" + fetchRow + '\'' +
                '}';
    }

    @Override
    public String getApiName() {
        return "V1.indexapi.index.getPushList";
    }
}
