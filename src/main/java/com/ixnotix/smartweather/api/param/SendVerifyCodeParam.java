/*
 * Requests a verification code for a mobile number, with a type code giving the purpose and an
 * optional third-party tag. The fields carry @AutoParam, but createParams is overridden and
 * appends them itself. Mobile and type are always added; third_tag is added only when it is not
 * the empty string.
 */
package com.ixnotix.smartweather.api.param;

import com.ixnotix.httpmodule.http.AutoParam;
import com.ixnotix.httpmodule.http.BaseParam;
import com.ixnotix.httpmodule.http.BasicNameValuePair;

import java.util.List;

/**
 * 看天气无忧: 注册,登录,绑定手机号码 获取验证码
 */
public class SendVerifyCodeParam extends BaseParam {

    public static final String TYPE_REGISTER = "1";
    public static final String TYPE_LOGIN = "2";
    public static final String TYPE_BIND = "3";
    public static final String TYPE_REGISTER_LOGIN = "4";
    /**
     * Holds "2", the same string as TYPE_LOGIN, so these two purposes send identical values.
     */
    public static final String TYPE_MODIFY_PWD = "2";

    public static final String TAG_WECHAT = "wechat";
    public static final String TAG_QQ = "qq";


    @AutoParam public String mobile = "";
    @AutoParam public String type = "";
    @AutoParam public String third_tag = "";

    public SendVerifyCodeParam(String mobile, String type) {
        this.mobile = mobile;
        this.type = type;
    }

    public SendVerifyCodeParam(String mobile, String type, String third_tag) {
        this.mobile = mobile;
        this.type = type;
        this.third_tag = third_tag;
    }

    @Override
    public List<BasicNameValuePair> createParams() {
        List<BasicNameValuePair> valuePairs = getDefaultParams();
        valuePairs.add(new BasicNameValuePair("mobile",mobile));
        valuePairs.add(new BasicNameValuePair("type",type));
        // The two-argument constructor keeps the "" default, so the tag is left out. For example,
        // third_tag "qq" is added and "" is not, while null is added because it does not equal "".
        if (!"".equals(third_tag)){
            valuePairs.add(new BasicNameValuePair("third_tag",third_tag));
        }
        return valuePairs;
    }

    @Override
    public String toString() {
        return "SendVerifyCodeParam{" +
                "mobile='" + mobile + '\'' +
                ", type='" + type + '\'' +
                ", third_tag='" + third_tag + '\'' +
                '}';
    }

    @Override
    public String getApiName() {
        return "V1.user.index.sendVerifydoe";
    }
}
