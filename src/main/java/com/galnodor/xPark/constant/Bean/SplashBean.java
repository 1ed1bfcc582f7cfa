/*
 * Holds a guide id and a guide URL string; neither is validated, and both stay null until set.
 */
package com.galnodor.xPark.constant.Bean;

public class SplashBean {

    private String guideid;
    private String guideurl;

    public String getGuideid() {
        return guideid;
    }

    public void setGuideid(String guideid) {
        this.guideid = guideid;
    }

    public String getGuideurl() {
        return guideurl;
    }

    public void setGuideurl(String guideurl) {
        this.guideurl = guideurl;
    }
}
