/*
 * Holds the full detail of one private space: whether it is in the user's favourites, its car park
 * and address, entrance, remark, owner contact, fee type, price and current state. All fields are
 * plain values behind getters and setters, and the two flag-like ints default to 0 when unset.
 */
package com.galnodor.xPark.constant.Bean;

/**
 * 私人车位详情: isexist 1 = in favourites; status 0 = free.
 */
public class PrivateDetailBean {
    /**
     * Left unset it is 0, so the space reads as not in favourites until 1 is stored.
     */
    private int isexist;    //是否收藏
    private String carportId;    //车位ID
    private String housName;    //停车场名称
    private String housType;    //车位类型
    private String housAddress;    //停车场地址
    /**
     * Describes the entrance, kept apart from the car park address in housAddress.
     */
    private String detailedAddress;    //出入口
    private String parkremark;    //备注
    private String name;    //车主
    private String phone;    //联系电话
    private int feeType;    //收费类型
    /**
     * Its meaning depends on feeType: 8.0 with feeType 2 is 8.0 per hour.
     */
    private double money;    //价格
    /**
     * Also 0 when unset, so a space whose state was never set reads as free.
     */
    private int status;    //车位状态

    public int getIsexist() {
        return isexist;
    }

    public void setIsexist(int isexist) {
        this.isexist = isexist;
    }

    public String getCarportId() {
        return carportId;
    }

    public void setCarportId(String carportId) {
        this.carportId = carportId;
    }

    public String getHousName() {
        return housName;
    }

    public void setHousName(String housName) {
        this.housName = housName;
    }

    public String getHousType() {
        return housType;
    }

    public void setHousType(String housType) {
        this.housType = housType;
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

    public String getParkremark() {
        return parkremark;
    }

    public void setParkremark(String parkremark) {
        this.parkremark = parkremark;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getFeeType() {
        return feeType;
    }

    public void setFeeType(int feeType) {
        this.feeType = feeType;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
