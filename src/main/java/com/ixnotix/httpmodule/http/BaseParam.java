package com.ixnotix.httpmodule.http;

import com.ixnotix.httpmodule.util.SPUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Request parameters of one API call. The API is chosen by the form field api_name.
 */
public abstract class BaseParam {

    public abstract String getApiName();

    /**
     * api_name, appid and the stored session; a new mutable list on every call.
     */
    public List<BasicNameValuePair> getDefaultParams() {
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("api_name", getApiName()));
        params.add(new BasicNameValuePair("appid", "1"));
        params.add(new BasicNameValuePair("PHPSESSID", SPUtils.getInstance().getString("SESSION")));
        return params;
    }

    /**
     * The default params followed by every public field marked with @AutoParam.
     */
    public List<BasicNameValuePair> createParams() {
        List<BasicNameValuePair> params = getDefaultParams();
        for (Field field : getClass().getFields()) {
            if (field.isAnnotationPresent(AutoParam.class)) {
                try {
                    params.add(new BasicNameValuePair(field.getName(), (String) field.get(this)));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return params;
    }
}
