/*
 * Holds one user's profile: id, avatar address, nickname, signature, sex code, age, driving-years
 * label, invite code and phone. UserInfo.requestUserInfo copies every field except the id and
 * phone into its preferences, turning null strings into empty text.
 */
package com.galnodor.xPark.constant.Bean;

/**
 * 用户信息: sex 0 unset, 1.. = index + 1 of the choices; drivingexp is the driving-years label.
 */
public class UserInfoBean {
    private String userid;    //用户ID
    private String userhead;    //头像地址
    private String username;    //昵称
    private String signature;    //个性签名
    /**
     * An int code: with choices listed as A then B, A is stored as 1 and B as 2, and 0 means no
     * choice.
     */
    private int sex;    //性别
    /**
     * Age is kept as text, not as a number.
     */
    private String age;    //年龄
    private String drivingexp;    //驾龄
    private String inviteCode;    //邀请码
    /**
     * Not saved by UserInfo.requestUserInfo.
     */
    private String phone;    //手机号

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserhead() {
        return userhead;
    }

    public void setUserhead(String userhead) {
        this.userhead = userhead;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getDrivingexp() {
        return drivingexp;
    }

    public void setDrivingexp(String drivingexp) {
        this.drivingexp = drivingexp;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
