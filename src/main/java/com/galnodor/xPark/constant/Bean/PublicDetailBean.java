/*
 * Holds the full description of one public parking space, including whether the user has saved it,
 * its free hours and its pricing. Every field is a plain value behind a getter and setter, and
 * nothing is computed or checked.
 */
package com.galnodor.xPark.constant.Bean;

/**
 * 公共车位详情: isCollection 1 = in favourites; parkstate 0 = free to reserve.
 */
public class PublicDetailBean {
    /**
     * Kept as an int rather than a boolean, so values other than 0 and 1 are stored unchanged.
     */
    private int isCollection;    //是否收藏
    private String parkName;    //名称
    private String parkType;    //类型
    /**
     * The free periods are one free-form string; the bean does not parse or split it.
     */
    private String shouldstop;    //空闲时段
    private String parkAddress;    //地址
    private String entryAddress;    //入口地址
    private String feeModel;    //收费模式
    private int chargeType;    //收费方式
    /**
     * Read together with chargeType and feeModel; the bean keeps it exactly as given.
     */
    private double parkprice;    //价格
    /**
     * Defaults to 0 when never set, which is the free-to-reserve value, so an unfilled bean looks
     * reservable.
     */
    private int parkstate;    //车位状态

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public String getParkName() {
        return parkName;
    }

    public void setParkName(String parkName) {
        this.parkName = parkName;
    }

    public String getParkType() {
        return parkType;
    }

    public void setParkType(String parkType) {
        this.parkType = parkType;
    }

    public String getShouldstop() {
        return shouldstop;
    }

    public void setShouldstop(String shouldstop) {
        this.shouldstop = shouldstop;
    }

    public String getParkAddress() {
        return parkAddress;
    }

    public void setParkAddress(String parkAddress) {
        this.parkAddress = parkAddress;
    }

    public String getEntryAddress() {
        return entryAddress;
    }

    public void setEntryAddress(String entryAddress) {
        this.entryAddress = entryAddress;
    }

    public String getFeeModel() {
        return feeModel;
    }

    public void setFeeModel(String feeModel) {
        this.feeModel = feeModel;
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public double getParkprice() {
        return parkprice;
    }

    public void setParkprice(double parkprice) {
        this.parkprice = parkprice;
    }

    public int getParkstate() {
        return parkstate;
    }

    public void setParkstate(int parkstate) {
        this.parkstate = parkstate;
    }
}
