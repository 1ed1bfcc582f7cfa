/*
 * Carries one page of the parking spaces the user has offered, with flags for whether earlier and
 * later pages exist. Each nested entry names the space's car park and address and whether it is
 * let long-term or short-term.
 */
package com.galnodor.xPark.constant.Bean;

import java.util.List;

/**
 * 发布记录: one page of the spaces the user has offered.
 */
public class ReleaseBean {
    /**
     * Null until setList is called; both page flags default to false.
     */
    private List<ListBean> list;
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
     * One offered space; rentoutType "0" long-term, "1" short-term.
     */
    public static class ListBean {
        /**
         * Identifies the offered space; it stays null if it is never set.
         */
        private String carportId;    //车位ID
        private String housName;    //停车场名称
        private String housAddress;    //停车场地址
        /**
         * Kept as a String, so comparing it with "0" or "1" needs equals, not ==.
         */
        private String rentoutType;    //出租类型

        public String getCarportId() {
            return carportId;
        }

        public void setCarportId(String carportId) {
            this.carportId = carportId;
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

        public String getRentoutType() {
            return rentoutType;
        }

        public void setRentoutType(String rentoutType) {
            this.rentoutType = rentoutType;
        }
    }
}
