/*
 * Wraps a single invite code string, which is null until setInviteCode runs.
 */
package com.galnodor.xPark.constant.Bean;

/**
 * 邀请码
 */
public class InviteCodeBean {
    private String inviteCode;    //邀请码

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
