/*
 * Account-cancellation request with no fields; only the API name and a fixed toString are defined.
 */
package com.ixnotix.smartweather.api.param;

import com.ixnotix.httpmodule.http.BaseParam;

/**
 * 看天气无忧:注销账号
 */
public class DestroyParam extends BaseParam {

    @Override
    public String getApiName() {
        return "V1.user.index.destory";
    }

    @Override
    public String toString() {
        return "DestroyParam{}";
    }
}
