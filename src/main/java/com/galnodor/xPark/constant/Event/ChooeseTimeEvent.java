/*
 * Carries two strings, ymd and hs, as one mutable event value; the constructor sets both, and each
 * can be read or replaced afterwards.
 */
package com.galnodor.xPark.constant.Event;

public class ChooeseTimeEvent
{
    private String ymd;
    private String hs;

    public ChooeseTimeEvent(String ymd, String hs) {
        this.ymd = ymd;
        this.hs = hs;
    }

    public String getYmd() {
        return ymd;
    }

    public void setYmd(String ymd) {
        this.ymd = ymd;
    }

    public String getHs() {
        return hs;
    }

    public void setHs(String hs) {
        this.hs = hs;
    }
}
