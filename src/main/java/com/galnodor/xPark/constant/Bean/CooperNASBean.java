/*
 * One car park matched by a name search, with its id and the name and address to show; all three
 * are strings, null until set.
 */
package com.galnodor.xPark.constant.Bean;

/**
 * 合作停车场搜索结果: one car park found by name.
 */
public class CooperNASBean {
    private String housId;    //停车场ID
    private String housName;    //停车场名称
    private String housAddress;    //停车场地址

    public String getHousId() {
        return housId;
    }

    public void setHousId(String housId) {
        this.housId = housId;
    }

    public String getHousName() {
        return housName;
    }

    public void setHousName(String housName) {
        this.housName = housName;
    }

    public String getHousAddress() {
        return housAddress;
    }

    public void setHousAddress(String housAddress) {
        this.housAddress = housAddress;
    }
}
