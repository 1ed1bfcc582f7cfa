/*
 * Holds the three strings a map popup needs for one monthly space: source, car park name and
 * address, each null until set.
 */
package com.galnodor.xPark.constant.Bean;

/**
 * 月租车位 (地图弹窗): source "公共"/"个人".
 */
public class MonthlyParketBean {
    /**
     * Matched as text against the two listed values.
     */
    private String source;    //来源
    private String parkname;    //停车场名称
    private String parkAddress;    //停车地址

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getParkname() {
        return parkname;
    }

    public void setParkname(String parkname) {
        this.parkname = parkname;
    }

    public String getParkAddress() {
        return parkAddress;
    }

    public void setParkAddress(String parkAddress) {
        this.parkAddress = parkAddress;
    }
}
