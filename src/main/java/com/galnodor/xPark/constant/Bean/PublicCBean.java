/*
 * Carries one page of a user's favourite public parking spaces, together with two flags that tell
 * whether pages exist before and after it. The outer class holds only the list and the flags, and
 * each element is a nested record with its own getters and setters.
 */
package com.galnodor.xPark.constant.Bean;

import java.util.List;

/**
 * 公共车位收藏: one page of favourite public parks.
 */
public class PublicCBean {
    /**
     * Null until setList is called, so callers should expect null as well as an empty page.
     */
    private List<ListBean> list;
    /**
     * Both flags default to false, so a bean that was never filled in reads as a single isolated
     * page.
     */
    private boolean previousPage;    //是否有上一页
    private boolean nextPage;    //是否有下一页

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public boolean isPreviousPage() {
        return previousPage;
    }

    public void setPreviousPage(boolean previousPage) {
        this.previousPage = previousPage;
    }

    public boolean isNextPage() {
        return nextPage;
    }

    public void setNextPage(boolean nextPage) {
        this.nextPage = nextPage;
    }

    /**
     * One favourite public park.
     */
    public static class ListBean {
        private String parkid;    //车位ID
        private String parkname;    //名称
        private String parkAddress;    //地址
        private double parkprice;    //价格
        /**
         * Tells how parkprice is charged; the int is passed through without interpretation here.
         */
        private int chargeType;    //收费方式

        public String getParkid() {
            return parkid;
        }

        public void setParkid(String parkid) {
            this.parkid = parkid;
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

        public double getParkprice() {
            return parkprice;
        }

        public void setParkprice(double parkprice) {
            this.parkprice = parkprice;
        }

        public int getChargeType() {
            return chargeType;
        }

        public void setChargeType(int chargeType) {
            this.chargeType = chargeType;
        }
    }
}
