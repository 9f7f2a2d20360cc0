/*
 * Builds a third-party login or registration request from an openid, a unionid, a token and a
 * platform tag. The fields carry no annotation; createParams appends them after getDefaultParams,
 * together with the push id and the device uuid. The uuid is read from DeviceUtils at
 * construction, and the push id stays "AndroidStandBy" unless the five-argument constructor
 * supplies one.
 */
package com.ixnotix.smartweather.api.param;

import com.ixnotix.httpmodule.http.BaseParam;
import com.ixnotix.httpmodule.http.BasicNameValuePair;
import com.ixnotix.supports.utils.DeviceUtils;

import java.util.List;

/**
 * 看天气无忧:第三方登录注册
 */
public class ThirdRegisterParam extends BaseParam {

    /**
     * TAG_WECHAT here is "wx", while SendVerifyCodeParam.TAG_WECHAT is "wechat", so the two
     * constants are not interchangeable.
     */
    public static final String TAG_WECHAT = "wx";
    public static final String TAG_QQ = "qq";


    public String third_openid = "";
    public String third_token = "";
    public String third_unionid = "";
    public String third_tag = "";
    public String jpush_reg_id = "AndroidStandBy";
    public String uuid = DeviceUtils.getAndroidID();

    /**
     * Arguments come as openid, unionid, token, tag, while the fields are assigned and sent as
     * openid, token, unionid, tag. Passing the token second swaps the two values.
     */
    public ThirdRegisterParam(String third_openid, String third_unionid, String third_token, String third_tag) {
        this.third_openid = third_openid;
        this.third_token = third_token;
        this.third_unionid = third_unionid;
        this.third_tag = third_tag;
    }

    public ThirdRegisterParam(String third_openid, String third_unionid, String third_token, String third_tag, String jpush_reg_id) {
        this.third_openid = third_openid;
        this.third_token = third_token;
        this.third_unionid = third_unionid;
        this.third_tag = third_tag;
        this.jpush_reg_id = jpush_reg_id;
    }

    @Override
    public List<BasicNameValuePair> createParams() {
        List<BasicNameValuePair> valuePairs = getDefaultParams();
        valuePairs.add(new BasicNameValuePair("third_openid",third_openid));
        valuePairs.add(new BasicNameValuePair("third_token",third_token));
        valuePairs.add(new BasicNameValuePair("third_unionid",third_unionid));
        valuePairs.add(new BasicNameValuePair("third_tag",third_tag));
        valuePairs.add(new BasicNameValuePair("jpush_reg_id",jpush_reg_id));
        valuePairs.add(new BasicNameValuePair("uuid",uuid));
        return valuePairs;
    }

    @Override
    public String toString() {
        return "ThirdRegisterParam{" +
                "third_openid='" + third_openid + '\'' +
                ", third_token='" + third_token + '\'' +
                ", third_unionid='" + third_unionid + '\'' +
                ", third_tag='" + third_tag + '\'' +
                ", jpush_reg_id='" + jpush_reg_id + '\'' +
                ", uuid='" + uuid + '\'' +
                '}';
    }

    @Override
    public String getApiName() {
        return "V1.user.index.thirdRegister";
    }
}
