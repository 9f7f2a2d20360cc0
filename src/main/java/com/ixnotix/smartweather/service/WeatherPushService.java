package com.ixnotix.smartweather.service;

import com.igexin.sdk.PushService;

/**
 * 个推推送服务
 */

public class WeatherPushService extends PushService {

}
