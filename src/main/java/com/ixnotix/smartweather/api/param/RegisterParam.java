/*
 * Carries registration data: the mobile number, a verification code and an optional password, all
 * as @AutoParam fields.
 */
package com.ixnotix.smartweather.api.param;

import com.ixnotix.httpmodule.http.AutoParam;
import com.ixnotix.httpmodule.http.BaseParam;

/**
 * 看天气无忧: 注册
 */
public class RegisterParam extends BaseParam {

    @AutoParam public String verify_code = "";
    @AutoParam public String mobile = "";
    @AutoParam public String password = "";

    /**
     * This two-argument form leaves password at its empty-string default, so the field holds ""
     * rather than null.
     */
    public RegisterParam(String mobile, String verify_code) {
        this.verify_code = verify_code;
        this.mobile = mobile;
    }

    /**
     * Same field order as the short form, with the password set as well.
     */
    public RegisterParam(String mobile, String verify_code, String password) {
        this.verify_code = verify_code;
        this.mobile = mobile;
        this.password = password;
    }

    @Override
    public String toString() {
        return "RegisterParam{" +
                "verify_code='" + verify_code + '\'' +
                ", mobile='" + mobile + '\'' +
                ", password='" + password + '\'' +
                '}';
    }

    @Override
    public String getApiName() {
        return "V1.user.index.register";
    }
}
