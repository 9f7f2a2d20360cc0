/*
 * Builds a verification-code login request. The fields carry no annotation; createParams appends
 * mobile, push id, device uuid, code and a fixed imei_tag after getDefaultParams. The uuid is read
 * from DeviceUtils when the object is created. The push id stays "AndroidStandBy" unless the
 * three-argument constructor supplies one. The ERROR_ constants give the negative result codes -1
 * to -5 for callers to compare against.
 */
package com.ixnotix.smartweather.api.param;

import com.ixnotix.httpmodule.http.BaseParam;
import com.ixnotix.httpmodule.http.BasicNameValuePair;
import com.ixnotix.supports.utils.DeviceUtils;

import java.util.List;

/**
 * 看天气无忧:快速登录
 */
public class Login2Param extends BaseParam {

    public static final int ERROR_PARAM = - 1; //参数有误
    public static final int ERROR_VERIFY_CODE = -2; //验证码错误或过期
    public static final int ERROR_NO_REGISTER = -3; //没注册
    public static final int ERROR_PASSWORD = -4; //密码错误
    public static final int ERROR_ACCOUNT_BAN = -5; //账号被封

    public String verify_code = "";
    public String mobile = "";
    public String jpush_reg_id = "AndroidStandBy";
    /**
     * Evaluated once per instance, during field initialization and before the constructor body
     * runs.
     */
    public String uuid = DeviceUtils.getAndroidID();

    public Login2Param(String mobile, String verify_code) {
        this.verify_code = verify_code;
        this.mobile = mobile;
        this.jpush_reg_id = "AndroidStandBy";
    }

    public Login2Param(String mobile, String verify_code, String jpush_reg_id) {
        this.verify_code = verify_code;
        this.mobile = mobile;
        this.jpush_reg_id = jpush_reg_id;
    }

    @Override
    public List<BasicNameValuePair> createParams() {
        // Pairs are appended in a fixed order, and imei_tag is always the literal "android",
        // whatever the fields hold.
        List<BasicNameValuePair> valuePairs = getDefaultParams();
        valuePairs.add(new BasicNameValuePair("mobile",mobile));
        valuePairs.add(new BasicNameValuePair("jpush_reg_id",jpush_reg_id));
        valuePairs.add(new BasicNameValuePair("uuid",uuid));
        valuePairs.add(new BasicNameValuePair("verify_code",verify_code));
        valuePairs.add(new BasicNameValuePair("imei_tag", "android"));
        return valuePairs;
    }

    @Override
    public String toString() {
        return "Login2Param{" +
                "verify_code='" + verify_code + '\'' +
                ", mobile='" + mobile + '\'' +
                ", jpush_reg_id='" + jpush_reg_id + '\'' +
                ", uuid='" + uuid + '\'' +
                ", imei_tag='android'" +
                '}';
    }

    @Override
    public String getApiName() {
        return "V1.user.index.fastLogin";
    }
}
