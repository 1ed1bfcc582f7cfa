package com.galnodor.xPark.constant.Bean;

/**
 * 公共车位模糊搜索: chargeType 0 per use, otherwise per hour; parkstate 0 = free to reserve.
 */
public class PublicBSBean {
    private int chargeType;    //收费方式
    private int parkstate;    //车位状态

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public int getParkstate() {
        return parkstate;
    }

    public void setParkstate(int parkstate) {
        this.parkstate = parkstate;
    }
}
