/*
 * Request for the attention-area list with no fields of its own; only the API name and a fixed
 * toString are supplied here.
 */
package com.ixnotix.smartweather.api.param;

import com.ixnotix.httpmodule.http.BaseParam;

/**
 * 看天气无忧:获取关注地区
 */
public class AttentionAreaListParam extends BaseParam {

    @Override
    public String getApiName() {
        return "V1.user.userApi.attentionAreaList";
    }

    @Override
    public String toString() {
        return "AttentionAreaListParam{}";
    }
}
