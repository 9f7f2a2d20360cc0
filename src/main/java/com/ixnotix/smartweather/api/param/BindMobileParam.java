/*
 * Carries the data for binding a mobile number: the number, a verification code, a third-party tag
 * and a session value, all as @AutoParam fields. The constructor's fourth argument, named session,
 * is stored in the field PHPSESSID.
 */
package com.ixnotix.smartweather.api.param;

import com.ixnotix.httpmodule.http.AutoParam;
import com.ixnotix.httpmodule.http.BaseParam;

/**
 * 看天气无忧:绑定手机号码
 */
public class BindMobileParam extends BaseParam {

    /**
     * The single constructor overwrites each empty-string default, so a null argument ends up
     * stored as null.
     */
    @AutoParam public String mobile = "";
    @AutoParam public String verify_code = "";
    @AutoParam public String third_tag = "";
    @AutoParam public String PHPSESSID = "";

    public BindMobileParam(String mobile, String verify_code, String third_tag, String session) {
        this.mobile = mobile;
        this.verify_code = verify_code;
        this.third_tag = third_tag;
        this.PHPSESSID = session;
    }

    @Override
    public String toString() {
        return "BindMobileParam{" +
                "mobile='" + mobile + '\'' +
                ", verify_code='" + verify_code + '\'' +
                ", third_tag='" + third_tag + '\'' +
                ", PHPSESSID='" + PHPSESSID + '\'' +
                '}';
    }

    @Override
    public String getApiName() {
        return "V1.user.index.bindMobile";
    }
}
