/*
 * Holds the result of a fuzzy search for private spaces: a single list of nested ListBean spaces
 * with no paging fields.
 */
package com.galnodor.xPark.constant.Bean;

import java.util.List;

/**
 * 私人车位模糊搜索: the private spaces of one car park near the map centre.
 */
public class PrivateBSBean {
    /**
     * Null until set, so an unfilled result must be checked before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One private space; rentoutType 0 long-term, 1 short-term; feeType 1 per use, 2 per hour.
     */
    public static class ListBean {
        private String carportId;    //车位ID
        /**
         * Left unset it is 0, the long-term value. This is the reverse of appropriate in
         * MonthParketBean, where 0 is short-term.
         */
        private int rentoutType;    //出租类型
        private String name;    //车主
        private String phone;    //联系电话
        private int feeType;    //收费类型
        /**
         * A price of 3.0 with feeType 1 means 3.0 per use, and with feeType 2 it means 3.0 per
         * hour.
         */
        private double money;    //价格

        public String getCarportId() {
            return carportId;
        }

        public void setCarportId(String carportId) {
            this.carportId = carportId;
        }

        public int getRentoutType() {
            return rentoutType;
        }

        public void setRentoutType(int rentoutType) {
            this.rentoutType = rentoutType;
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
