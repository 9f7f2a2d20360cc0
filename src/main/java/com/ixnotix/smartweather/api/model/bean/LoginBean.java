/*
 * Holds the session id and user id returned by a login call, plus a bind-mobile flag, as plain
 * fields with getters and setters and no checks.
 */
package com.ixnotix.smartweather.api.model.bean;

/**
 * Reply of the login calls; bindMobile is only sent by thirdRegister.
 */
public class LoginBean {

    private String session_id;
    private String user_id;
    /**
     * Stays false unless set, so a reply that omits it reads as false.
     */
    private boolean bindMobile;

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public boolean isBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(boolean bindMobile) {
        this.bindMobile = bindMobile;
    }
}
