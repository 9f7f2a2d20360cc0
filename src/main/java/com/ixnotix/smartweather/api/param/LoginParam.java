/*
 * Builds a login request that uses either a password or a verification code. createParams starts
 * from getDefaultParams and appends mobile, push id and device uuid, then picks the credential. An
 * empty password sends verify_code with type "1"; any other value sends password with type "2".
 * The uuid comes from DeviceUtils at construction, and the push id defaults to "AndroidStandBy"
 * unless the four-argument constructor supplies one.
 */
package com.ixnotix.smartweather.api.param;

import com.ixnotix.httpmodule.http.BaseParam;
import com.ixnotix.httpmodule.http.BasicNameValuePair;
import com.ixnotix.supports.utils.DeviceUtils;

import java.util.List;

/**
 * 看天气无忧:用户登录
 */
public class LoginParam extends BaseParam {

    public static final int ERROR_PARAM = - 1; //参数有误
    public static final int ERROR_VERIFY_CODE = -2; //验证码错误或过期
    public static final int ERROR_NO_REGISTER = -3; //没注册
    public static final int ERROR_PASSWORD = -4; //密码错误
    public static final int ERROR_ACCOUNT_BAN = -5; //账号被封

    /**
     * These are the values sent as type; createParams chooses between them from the password, not
     * from the type field.
     */
    public static final String TYPE_VERIFY_CODE = "1";
    public static final String TYPE_PASSWORD = "2";

    public String verify_code = "";
    public String password = "";
    public String mobile = "";
    public String type = "";
    public String jpush_reg_id = "AndroidStandBy";
    public String uuid = DeviceUtils.getAndroidID();

    public LoginParam(String mobile, String verify_code, String password) {
        this.verify_code = verify_code;
        this.password = password;
        this.mobile = mobile;
        this.jpush_reg_id = "AndroidStandBy";
    }

    public LoginParam(String mobile, String verify_code, String password,String jpush_reg_id) {
        this.verify_code = verify_code;
        this.password = password;
        this.mobile = mobile;
        this.jpush_reg_id = jpush_reg_id;
    }

    @Override
    public List<BasicNameValuePair> createParams() {
        List<BasicNameValuePair> valuePairs = getDefaultParams();
        valuePairs.add(new BasicNameValuePair("mobile",mobile));
        valuePairs.add(new BasicNameValuePair("jpush_reg_id",jpush_reg_id));
        valuePairs.add(new BasicNameValuePair("uuid",uuid));
        // 无密码时走验证码登录
        if ("".equals(password)){
            valuePairs.add(new BasicNameValuePair("verify_code",verify_code));
            valuePairs.add(new BasicNameValuePair("type",TYPE_VERIFY_CODE));
        }else {
            valuePairs.add(new BasicNameValuePair("password",password));
            valuePairs.add(new BasicNameValuePair("type",TYPE_PASSWORD));
        }
        valuePairs.add(new BasicNameValuePair("imei_tag", "android"));
        return valuePairs;
    }

    @Override
    public String toString() {
        return "LoginParam{" +
                "verify_code='" + verify_code + '\'' +
                ", password='" + password + '\'' +
                ", mobile='" + mobile + '\'' +
                ", type='" + type + '\'' +
                ", jpush_reg_id='" + jpush_reg_id + '\'' +
                ", uuid='" + uuid + '\'' +
                ", imei_tag='android'" +
                '}';
    }

    @Override
    public String getApiName() {
        return "V1.user.index.login";
    }
}
