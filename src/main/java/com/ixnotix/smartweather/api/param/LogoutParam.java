/*
 * Logout request with no fields; only the API name and a fixed toString are defined.
 */
package com.ixnotix.smartweather.api.param;

import com.ixnotix.httpmodule.http.BaseParam;

/**
 * 看天气无忧:退出登录
 */
public class LogoutParam extends BaseParam {

    @Override
    public String getApiName() {
        return "V1.user.index.logout";
    }

    @Override
    public String toString() {
        return "LogoutParam{}";
    }
}
