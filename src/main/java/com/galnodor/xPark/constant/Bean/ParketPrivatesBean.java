/*
 * Holds one page of the private spaces in a car park: a list of nested ListBean spaces and the
 * total number of pages.
 */
package com.galnodor.xPark.constant.Bean;

import java.util.List;

/**
 * 停车场内的私人车位: one page of a car park's private spaces.
 */
public class ParketPrivatesBean {
    private List<ListBean> list;
    /**
     * Zero until set. Paging uses a page count, not a next-page flag.
     */
    private int totalPages;    //总页数

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * One private space; feeType 1 per use, 2 per hour.
     */
    public static class ListBean {
        private String carportId;    //车位ID
        private String name;    //车主
        private String phone;    //联系电话
        /**
         * Left unset it is 0, which matches neither listed type.
         */
        private int feeType;    //收费类型
        /**
         * Read together with feeType: 5.0 with feeType 2 means 5.0 per hour, and with feeType 1 it
         * means 5.0 per use.
         */
        private double money;    //价格

        public String getCarportId() {
            return carportId;
        }

        public void setCarportId(String carportId) {
            this.carportId = carportId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getFeeType() {
            return feeType;
        }

        public void setFeeType(int feeType) {
            this.feeType = feeType;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }
    }
}
