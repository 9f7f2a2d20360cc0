/*
 * Requests backend config values. The explicit no-argument constructor does nothing, and no fields
 * are added beyond what BaseParam supplies.
 */
package com.ixnotix.smartweather.api.param;

import com.ixnotix.httpmodule.http.BaseParam;

/**
 * 看天气无忧:获取后台参数
 */
public class GetConfigParam extends BaseParam {

    public GetConfigParam() {
    }

    @Override
    public String getApiName() {
        return "V1.indexapi.index.getConfig";
    }

    @Override
    public String toString() {
        return "GetConfigParam{}";
    }
}
