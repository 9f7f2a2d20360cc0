/*
 * Carries one chat message and its kind as @AutoParam fields for the addChat API name. The kind is
 * a string code, and TEXT and IMG are the two values defined here.
 */
package com.ixnotix.smartweather.api.param;

import com.ixnotix.httpmodule.http.AutoParam;
import com.ixnotix.httpmodule.http.BaseParam;

/**
 * 看天气无忧:提问
 */
public class AddChatParam extends BaseParam {

    public static final String TEXT = "1";
    public static final String IMG = "2";

    @AutoParam public String message;
    /**
     * Pass TEXT or IMG here, although the constructor accepts any string.
     */
    @AutoParam public String type;//文字 1;图片 2;

    public AddChatParam(String message, String type) {
        this.message = message;
        this.type = type;
    }

    @Override
    public String toString() {
        return "AddChatParam{" +
                "message='" + message + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    @Override
    public String getApiName() {
        return "V1.indexapi.index.addChat";
    }
}
