/*
 * Carries the detail of one monthly-rent parking spot as mutable fields with plain getters and
 * setters. No setter validates, converts or links its value to any other field, so each getter
 * returns exactly what was last set, or the type default (null, or 0 for monthlyprice) if nothing
 * was set. Prices are mixed in type: parkprice is text, monthlyprice is an int, and evenmenu and
 * nightcharge are untyped Objects.
 */
package com.galnodor.xPark.constant.Bean;

/**
 *               monthId	String	月租车位ID
    parktype	String	商家类型
    parkAddress	String	停车地址
    entryaddress	String	入场地址
    business	String	营业时间
    parkimage	String	停车场图片
    parkprice	String	停车费用
    evenmenu	Object	晚间套餐
    monthlyprice	int	月租费用
    nightcharge	Object	晚间费用
    agreement	String	服务打钩
 */

public class MonthDetailOK {
    private String monthId;    //月租车位ID
    private String parktype;        //商家类型
    private String parkAddress;    //停车地址
    private String entryaddress;   //入场地址
    private String business;    //营业时间
    private String parkimage;   //停车场图片
    private String parkprice;   //停车费用
    /**
     * Declared as Object, so readers must check and cast the runtime type themselves; nightcharge
     * below works the same way.
     */
    private Object evenmenu;    //晚间套餐
    /**
     * A primitive, so an unset value reads as 0 and cannot be told apart from a real zero fee.
     */
    private int monthlyprice;       //月租费用
    private Object nightcharge; //晚间费用
    /**
     * Kept as a String, not a boolean; nothing here parses it into true or false.
     */
    private String agreement;     //服务打钩

    public String getMonthId() {
        return monthId;
    }

    public void setMonthId(String monthId) {
        this.monthId = monthId;
    }

    public String getParktype() {
        return parktype;
    }

    public void setParktype(String parktype) {
        this.parktype = parktype;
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

    public String getBusiness() {
        return business;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public String getParkprice() {
        return parkprice;
    }

    public void setParkprice(String parkprice) {
        this.parkprice = parkprice;
    }

    public Object getEvenmenu() {
        return evenmenu;
    }

    public void setEvenmenu(Object evenmenu) {
        this.evenmenu = evenmenu;
    }

    public int getMonthlyprice() {
        return monthlyprice;
    }

    public void setMonthlyprice(int monthlyprice) {
        this.monthlyprice = monthlyprice;
    }

    public Object getNightcharge() {
        return nightcharge;
    }

    public void setNightcharge(Object nightcharge) {
        this.nightcharge = nightcharge;
    }

    public String getAgreement() {
        return agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public String getParkimage() {
        return parkimage;
    }

    public void setParkimage(String parkimage) {
        this.parkimage = parkimage;
    }
}
