/*
 * Request for earning points by sharing; it has no fields of its own, only the API name and a
 * fixed toString.
 */
package com.ixnotix.smartweather.api.param;

import com.ixnotix.httpmodule.http.BaseParam;

/**
 * 看天气无忧:分享得积分
 */
public class ShareScoreParam extends BaseParam {

    @Override
    public String getApiName() {
        return "V1.indexapi.index.shareScore";
    }

    @Override
    public String toString() {
        return "ShareScoreParam{}";
    }
}
