/*
 * Resets a forgotten password using a mobile number, a verification code and the new password, all
 * held as @AutoParam fields.
 */
package com.ixnotix.smartweather.api.param;

import com.ixnotix.httpmodule.http.AutoParam;
import com.ixnotix.httpmodule.http.BaseParam;

/**
 * 看天气无忧:修改密码(忘记密码)
 */
public class FindPasswordParam extends BaseParam {


    @AutoParam public String verify_code = "";
    @AutoParam public String mobile = "";
    @AutoParam public String password = "";

    /**
     * The arguments come mobile first, but the fields are assigned code first. The order of
     * assignment has no effect, since each value goes to its own field.
     */
    public FindPasswordParam(String mobile, String verify_code, String password) {
        this.verify_code = verify_code;
        this.mobile = mobile;
        this.password = password;
    }

    @Override
    public String toString() {
        return "FindPasswordParam{" +
                "verify_code='" + verify_code + '\'' +
                ", mobile='" + mobile + '\'' +
                ", password='" + password + '\'' +
                '}';
    }

    @Override
    public String getApiName() {
        return "V1.user.index.findPassword";
    }
}
