/*
 * Holds the description of one short-term parking space the user offers. It gives the car park it
 * is in, where its entrance is, its number and remarks, whom to contact and how it is priced. It
 * is a flat record of values behind getters and setters, with no checks or derived fields.
 */
package com.galnodor.xPark.constant.Bean;

/**
 * 短租车位: a short-term space offered by the user; feeType 1 per use, 2 per hour.
 */
public class TemporaryBean {
    /**
     * Identifies the car park; housName and housAddress are kept beside it and are not looked up
     * from it.
     */
    private String housId;    //停车场ID
    private String housName;    //停车场名称
    private String housAddress;    //停车场地址
    private String detailedAddress;    //出入口
    private String housType;    //车位类型
    private String serialnumber;    //车位编号
    private String parkremark;    //备注
    private String contacts;    //联系人
    private String information;    //联系方式
    /**
     * Read with feeType: a money of 5.0 means 5.0 per use when feeType is 1 and 5.0 per hour when
     * it is 2, per the class note.
     */
    private double money;    //价格
    /**
     * Defaults to 0 when unset, which is neither of the two noted codes.
     */
    private int feeType;    //收费类型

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

    public String getDetailedAddress() {
        return detailedAddress;
    }

    public void setDetailedAddress(String detailedAddress) {
        this.detailedAddress = detailedAddress;
    }

    public String getHousType() {
        return housType;
    }

    public void setHousType(String housType) {
        this.housType = housType;
    }

    public String getSerialnumber() {
        return serialnumber;
    }

    public void setSerialnumber(String serialnumber) {
        this.serialnumber = serialnumber;
    }

    public String getParkremark() {
        return parkremark;
    }

    public void setParkremark(String parkremark) {
        this.parkremark = parkremark;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getFeeType() {
        return feeType;
    }

    public void setFeeType(int feeType) {
        this.feeType = feeType;
    }
}
