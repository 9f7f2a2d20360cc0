/*
 * Identifies one attention address by its id for deletion. The id is an @AutoParam string that the
 * constructor copies unchanged, with no check for null or empty values.
 */
package com.ixnotix.smartweather.api.param;

import com.ixnotix.httpmodule.http.AutoParam;
import com.ixnotix.httpmodule.http.BaseParam;

/**
 * 看天气无忧:删除关注地址
 */
public class DelAddressParam extends BaseParam {

    @AutoParam public String id; //关注地址id

    public DelAddressParam(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "DelAddressParam{" +
                "id='" + id + '\'' +
                '}';
    }

    @Override
    public String getApiName() {
        return "V1.user.userApi.delAddress";
    }
}
