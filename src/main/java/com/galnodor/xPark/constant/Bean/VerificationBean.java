/*
 * Groups a phone number, a submitted code and a boolean state; the class itself compares nothing.
 */
package com.galnodor.xPark.constant.Bean;

/**
 *
 *  验证码
 */

public class VerificationBean {
    private String phone;
    private String commitCode;
    /**
     * Defaults to false until setValState is called; the getter uses the boolean is-prefix.
     */
    private boolean valState;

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

    public boolean isValState() {
        return valState;
    }

    public void setValState(boolean valState) {
        this.valState = valState;
    }
}
