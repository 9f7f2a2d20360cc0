/*
 * Requests the chat list; it has no fields of its own, only the API name and a fixed toString.
 */
package com.ixnotix.smartweather.api.param;

import com.ixnotix.httpmodule.http.BaseParam;

/**
 * 看天气无忧:获取问答列表
 */
public class GetChatListParam extends BaseParam {

    @Override
    public String getApiName() {
        return "V1.indexapi.index.getChatList";
    }

    @Override
    public String toString() {
        return "GetChatListParam{}";
    }
}
