package com.galnodor.xPark.constant.Bean;

import java.util.List;

/**
 * 广告: the banner adverts (advert/advertisement.do).
 */
public class ADBean {
    private List<AdverBean> adver;

    public List<AdverBean> getAdver() {
        return adver;
    }

    public void setAdver(List<AdverBean> adver) {
        this.adver = adver;
    }

    /**
     * One banner advert; adverturl is the image the banner loads.
     */
    public static class AdverBean {
        private String advertid;    //广告ID
        private String adverturl;    //广告图片地址

        public String getAdvertid() {
            return advertid;
        }

        public void setAdvertid(String advertid) {
            this.advertid = advertid;
        }

        public String getAdverturl() {
            return adverturl;
        }

        public void setAdverturl(String adverturl) {
            this.adverturl = adverturl;
        }
    }
}
