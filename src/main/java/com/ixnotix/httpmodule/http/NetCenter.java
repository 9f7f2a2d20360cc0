package com.ixnotix.httpmodule.http;

/**
 * Server addresses, all derived from the system property "smartweather.server" (ends with "/").
 */
public class NetCenter {

    public static final String BASE_URL = System.getProperty("smartweather.server", "http://localhost:8080/");
    public static final String API_URL = BASE_URL + "api";
    public static final String UPLOAD_IMG = BASE_URL + "upload";
}
