/*
 * One long-term rental space. It names the car park it is in (id, name, address, entrance), the
 * space's type, number and remark, the contact person and phone, the monthly rent and when the
 * space can be used. The rental span runs from beginmonthTime to endmonthTime as longs. timetype
 * chooses whether a daily window applies: 0 offers the space all day, and 1 only between
 * beginDayTime and endDayTime. Every field has a plain getter and setter.
 */
package com.galnodor.xPark.constant.Bean;

/**
 * 长租车位: a long-term space offered by the user (timetype 0 all day, 1 between beginDayTime and endDayTime).
 */
public class ChronicBean {
    private String housId;    //停车场ID
    private String housName;    //停车场名称
    private String housAddress;    //停车场地址
    private String detailedAddress;    //出入口
    private String housType;    //车位类型
    private String serialnumber;    //车位编号
    private String parkremark;    //备注
    private String thecontact;    //联系人
    private String contact;    //联系方式
    /**
     * Monthly rent as a double, 0.0 until set.
     */
    private double money;    //月租金
    private long beginmonthTime;    //出租开始日期
    private long endmonthTime;    //出租结束日期
    /**
     * Only 0 and 1 are described; a window from 8 to 18 under type 1 means the space is offered
     * only in those hours each day.
     */
    private int timetype;    //时段类型
    /**
     * Kept as text, not as a time value, so comparing two of them needs parsing first.
     */
    private String beginDayTime;    //每天开始时间
    private String endDayTime;    //每天结束时间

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

    public String getThecontact() {
        return thecontact;
    }

    public void setThecontact(String thecontact) {
        this.thecontact = thecontact;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public long getBeginmonthTime() {
        return beginmonthTime;
    }

    public void setBeginmonthTime(long beginmonthTime) {
        this.beginmonthTime = beginmonthTime;
    }

    public long getEndmonthTime() {
        return endmonthTime;
    }

    public void setEndmonthTime(long endmonthTime) {
        this.endmonthTime = endmonthTime;
    }

    public int getTimetype() {
        return timetype;
    }

    public void setTimetype(int timetype) {
        this.timetype = timetype;
    }

    public String getBeginDayTime() {
        return beginDayTime;
    }

    public void setBeginDayTime(String beginDayTime) {
        this.beginDayTime = beginDayTime;
    }

    public String getEndDayTime() {
        return endDayTime;
    }

    public void setEndDayTime(String endDayTime) {
        this.endDayTime = endDayTime;
    }
}
