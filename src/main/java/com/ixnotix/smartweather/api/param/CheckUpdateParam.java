/*
 * Sends the current version string as an @AutoParam field under the checkUpdating API name. Unlike
 * most sibling params, it has no toString override.
 */
package com.ixnotix.smartweather.api.param;

import com.ixnotix.httpmodule.http.AutoParam;
import com.ixnotix.httpmodule.http.BaseParam;

/**
 * 看天气无忧:获取最新版本信息
 */
public class CheckUpdateParam extends BaseParam {

    @AutoParam public String version;//版本号

    public CheckUpdateParam(String version) {
        this.version = version;
    }

    @Override
    public String getApiName() {
        return "shisheng.app.checkUpdating";
    }

}
