/*
 * Mutable holder filled through setters; callers test succ() and then parse the data string into a
 * typed bean with getFormatedBean.
 */
package com.ixnotix.httpmodule.http.model;

import com.google.gson.Gson;

/**
 * Outcome of one API call: code 0 with data on success, else the code and the server's msg.
 */
public class RequestResult {

    private int code;
    private String data;
    private String errorMsg;
    /**
     * Carried alongside the result; nothing in this class reads or applies it.
     */
    private String cookie;

    public boolean succ() {
        // Any nonzero code, negative ones included, counts as failure.
        return code == 0;
    }

    public <T> T getFormatedBean(Class<T> cls) {
        // Creates a new Gson on each call; null data yields null, and JSON that does not fit cls
        // throws a JsonSyntaxException.
        return new Gson().fromJson(data, cls);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    @Override
    public String toString() {
        return "RequestResult{" +
                "code=" + code +
                ", data='" + data + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", cookie='" + cookie + '\'' +
                '}';
    }
}
