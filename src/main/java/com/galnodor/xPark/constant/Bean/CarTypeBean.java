package com.galnodor.xPark.constant.Bean;

import java.util.List;

/**
 * 车型: brands (spds) grouped in sps, each brand with its models (ptype). Cached as JSON in AppInfo.
 */
public class CarTypeBean {
    private String version;    //车型数据版本
    private List<SpsBean> sps;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<SpsBean> getSps() {
        return sps;
    }

    public void setSps(List<SpsBean> sps) {
        this.sps = sps;
    }

    /**
     * One group of brands.
     */
    public static class SpsBean {
        private List<SpdsBean> spds;

        public List<SpdsBean> getSpds() {
            return spds;
        }

        public void setSpds(List<SpdsBean> spds) {
            this.spds = spds;
        }

        /**
         * One brand: speciename, its index letter (initial) and its models.
         */
        public static class SpdsBean {
            private String speciename;    //品牌名
            private String initial;    //索引字母
            private List<PtypeBean> ptype;

            public String getSpeciename() {
                return speciename;
            }

            public void setSpeciename(String speciename) {
                this.speciename = speciename;
            }

            public String getInitial() {
                return initial;
            }

            public void setInitial(String initial) {
                this.initial = initial;
            }

            public List<PtypeBean> getPtype() {
                return ptype;
            }

            public void setPtype(List<PtypeBean> ptype) {
                this.ptype = ptype;
            }

            /**
             * One model of a brand.
             */
            public static class PtypeBean {
                private String patternname;    //车型名

                public String getPatternname() {
                    return patternname;
                }

                public void setPatternname(String patternname) {
                    this.patternname = patternname;
                }
            }
        }
    }
}
