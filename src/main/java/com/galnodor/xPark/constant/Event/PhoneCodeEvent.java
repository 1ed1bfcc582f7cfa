/*
 * Holds a phone string and a commit code string as one event object, set together by the
 * constructor and changeable afterwards through their setters.
 */
package com.galnodor.xPark.constant.Event;

/**
 * 用于注册提交信息
 */

public class PhoneCodeEvent
{
    private String phone;
    private String commitCode;

    public PhoneCodeEvent(String phone, String commitCode) {
        this.phone = phone;
        this.commitCode = commitCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCommitCode() {
        return commitCode;
    }

    public void setCommitCode(String commitCode) {
        this.commitCode = commitCode;
    }
}
