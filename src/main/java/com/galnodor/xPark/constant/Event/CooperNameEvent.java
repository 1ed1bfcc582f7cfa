/*
 * Carries the name, address and id of one car park as a single message object, set together by the
 * constructor and changeable through setters.
 */
package com.galnodor.xPark.constant.Event;

/**
 * 选中的合作停车场: name, address and id of the car park picked in the search.
 */

public class CooperNameEvent
{
    private String name;
    private String address;
    private String housid;

    /**
     * All three parameters are Strings, so the order name, address, id matters and a swap would
     * not be caught by the compiler.
     */
    public CooperNameEvent(String name, String address, String housid) {
        this.name = name;
        this.address = address;
        this.housid = housid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHousid() {
        return housid;
    }

    public void setHousid(String housid) {
        this.housid = housid;
    }
}
