/*
 * Holds one page of monthly spaces as a list of nested ListBean entries, plus the total number of
 * pages. Paging here uses a page count instead of a next-page flag, so a caller compares its own
 * page number with totalPages to know whether more remain.
 */
package com.galnodor.xPark.constant.Bean;

import java.util.List;

/**
 * 月租车位列表: one page of monthly spaces.
 */
public class MonthParketBean {
    private List<ListBean> list;
    /**
     * Zero until set, which a caller comparing page numbers would treat as having no pages.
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
     * One monthly space; source "公共"/"个人", appropriate 0 short-term, 1 long-term.
     */
    public static class ListBean {
        private String monthId;    //月租车位ID
        private String parkname;    //停车场名称
        private String parkAddress;    //停车地址
        private String parktype;    //商家类型
        /**
         * Kept as text, so sorting by price needs it parsed first.
         */
        private String parkprice;    //停车费用
        /**
         * Compared as text, so a value other than the two listed forms matches neither.
         */
        private String source;    //来源
        /**
         * Left unset it is 0, the short-term value.
         */
        private int appropriate;    //租期类型

        public String getMonthId() {
            return monthId;
        }

        public void setMonthId(String monthId) {
            this.monthId = monthId;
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

        public String getParktype() {
            return parktype;
        }

        public void setParktype(String parktype) {
            this.parktype = parktype;
        }

        public String getParkprice() {
            return parkprice;
        }

        public void setParkprice(String parkprice) {
            this.parkprice = parkprice;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public int getAppropriate() {
            return appropriate;
        }

        public void setAppropriate(int appropriate) {
            this.appropriate = appropriate;
        }
    }
}
