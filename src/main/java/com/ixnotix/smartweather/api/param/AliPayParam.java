package com.ixnotix.smartweather.api.param;

/**
 * Holder for an Alipay payment from the web page; like WxPayParam it has no API name.
 */
public class AliPayParam {
}
