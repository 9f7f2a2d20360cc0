/*
 * Carries feedback text and the ids of attached images as @AutoParam fields for the addUserSuggest
 * API name. The constructor copies both unchanged.
 */
package com.ixnotix.smartweather.api.param;

import com.ixnotix.httpmodule.http.AutoParam;
import com.ixnotix.httpmodule.http.BaseParam;

/**
 * 看天气无忧:添加反馈部分内容
 */
public class AddUserSuggestParam extends BaseParam {

    /**
     * The class does no joining or splitting of its own, so the caller builds the list, for
     * example "12,15".
     */
    @AutoParam public String suggest_img;//图片id 英文逗号隔开
    @AutoParam public String message;


    public AddUserSuggestParam(String suggest_img, String message) {
        this.suggest_img = suggest_img;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AddUserSuggestParam{" +
                "suggest_img='" + suggest_img + '\'' +
                ", message='" + message + '\'' +
                '}';
    }

    @Override
    public String getApiName() {
        return "V1.indexapi.index.addUserSuggest";
    }
}
