/*
 * Holds the user id and token returned by a login, as two strings that stay null until their
 * setters run.
 */
package com.galnodor.xPark.constant.Bean;

/**
 * 登录
 */
public class LoginBean {
    private String userid;    //用户ID
    private String userToken;    //用户令牌

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
