/*
 * Parameter for the userAddresslist remote method; it has no fields, only the method name.
 */
package com.ixnotix.smartweather.api.param;

import com.ixnotix.httpmodule.http.BaseParam;

public class UserAddresslistParam extends BaseParam {

    @Override
    public String getApiName() {
        return "V1.user.userApi.userAddresslist";
    }

    @Override
    public String toString() {
        return "UserAddresslistParam{" +
                '}';
    }
}
