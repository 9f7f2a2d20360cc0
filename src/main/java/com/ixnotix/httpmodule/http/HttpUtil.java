package com.ixnotix.httpmodule.http;

import android.text.TextUtils;

import com.ixnotix.httpmodule.util.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class HttpUtil {

    /**
     * A form POST of the param's fields to API_URL, carrying the stored session cookie. Not yet built.
     */
    public static PostFormBuilder create(BaseParam param) {
        PostFormBuilder builder = OkHttpUtils.post().url(NetCenter.API_URL);
        for (BasicNameValuePair pair : param.createParams()) {
            builder.addParams(pair.getName(), pair.getValue() == null ? "" : pair.getValue());
        }
        String cookie = SPUtils.getInstance().getString("KEY_COOKIE");
        if (!TextUtils.isEmpty(cookie)) {
            builder.addHeader("Cookie", cookie);
        }
        return builder;
    }
}
