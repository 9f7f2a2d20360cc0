/*
 * Requests the current user's info; it has no fields of its own, only the API name and a fixed
 * toString.
 */
package com.ixnotix.smartweather.api.param;

import com.ixnotix.httpmodule.http.BaseParam;

/**
 * 看天气无忧:获取用户信息
 */
public class GetUserInfoParam extends BaseParam {

    @Override
    public String getApiName() {
        return "V1.user.userApi.getUserInfo";
    }

    @Override
    public String toString() {
        return "GetUserInfoParam{}";
    }
}
