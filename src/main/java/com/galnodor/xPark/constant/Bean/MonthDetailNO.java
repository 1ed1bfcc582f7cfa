/*
 * Holds the detail shown for a monthly space that is already rented: images, type, price,
 * addresses and tips, all strings with plain accessors. Unlike MonthParketDetailBean it has no
 * contact, informa or source fields.
 */
package com.galnodor.xPark.constant.Bean;

/**
 * 月租车位详情 (已租): parkimage is a comma-separated list of image urls.
 */
public class MonthDetailNO {
    /**
     * Splitting "a.jpg,b.jpg" at commas yields two image urls. The field is null until set.
     */
    private String parkimage;    //停车场图片
    private String parktype;    //商家类型
    private String parkprice;    //停车费用
    private String parkAddress;    //停车地址
    private String entryaddress;    //入场地址
    private String parktips;    //温馨提示

    public String getParkimage() {
        return parkimage;
    }

    public void setParkimage(String parkimage) {
        this.parkimage = parkimage;
    }

    public String getParktype() {
        return parktype;
    }

    public void setParktype(String parktype) {
        this.parktype = parktype;
    }

    public String getParkprice() {
        return parkprice;
    }

    public void setParkprice(String parkprice) {
        this.parkprice = parkprice;
    }

    public String getParkAddress() {
        return parkAddress;
    }

    public void setParkAddress(String parkAddress) {
        this.parkAddress = parkAddress;
    }

    public String getEntryaddress() {
        return entryaddress;
    }

    public void setEntryaddress(String entryaddress) {
        this.entryaddress = entryaddress;
    }

    public String getParktips() {
        return parktips;
    }

    public void setParktips(String parktips) {
        this.parktips = parktips;
    }
}
