/*
 * Holds one page of the user's favourite private spaces: a list of nested ListBean entries and
 * flags for whether a page exists before and after it. There is no page number, so only the two
 * flags show where the page sits.
 */
package com.galnodor.xPark.constant.Bean;

import java.util.List;

/**
 * 私人车位收藏: one page of favourite private spaces.
 */
public class PrivateCBean {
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
     * One favourite private space; identifying is its carport id.
     */
    public static class ListBean {
        /**
         * Named differently from carportId in the other private-space beans, so code mapping
         * between them must use this name.
         */
        private String identifying;    //车位ID
        private String housName;    //停车场名称
        private String housAddress;    //停车场地址
        private double money;    //价格
        /**
         * Uses the per-use (1) and per-hour (2) codes of the other private-space beans. Left unset
         * it is 0, which is neither.
         */
        private int feeType;    //收费类型

        public String getIdentifying() {
            return identifying;
        }

        public void setIdentifying(String identifying) {
            this.identifying = identifying;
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

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public int getFeeType() {
            return feeType;
        }

        public void setFeeType(int feeType) {
            this.feeType = feeType;
        }
    }
}
