/*
 * Carries one page of a fee-record listing: a list of nested ListBean records, plus the page
 * number and a flag for whether another page follows. The outer class holds only paging data and
 * the list, and the per-record fields live in ListBean. Neither class has logic beyond getters and
 * setters.
 */
package com.galnodor.xPark.constant.Bean;

import java.util.List;

/**
 * 缴费记录: one page of parking fee records.
 */
public class FeeRecordBean {
    /**
     * Stays null until setList is called. The getter returns this same reference, so changes a
     * caller makes to the returned list show up here.
     */
    private List<ListBean> list;
    private int pageIndex;    //当前页
    /**
     * False until set, so a page built without it reads as the last page.
     */
    private boolean nextPage;    //是否有下一页

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public boolean isNextPage() {
        return nextPage;
    }

    public void setNextPage(boolean nextPage) {
        this.nextPage = nextPage;
    }

    /**
     * One fee record: payState 0 unpaid, 1 paid; beginTime epoch ms.
     */
    public static class ListBean {
        private String payidentifying;    //缴费单号
        private String parkName;    //停车场名称
        private long beginTime;    //入场时间
        private double practicalMoney;    //实付金额
        /**
         * An unassigned int is 0, so a record whose state was never set reads as unpaid.
         */
        private int payState;    //支付状态
        /**
         * A separate identifier from payidentifying, and nothing in this class links the two.
         */
        private String parkcharge;    //缴费记录ID

        public String getPayidentifying() {
            return payidentifying;
        }

        public void setPayidentifying(String payidentifying) {
            this.payidentifying = payidentifying;
        }

        public String getParkName() {
            return parkName;
        }

        public void setParkName(String parkName) {
            this.parkName = parkName;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public double getPracticalMoney() {
            return practicalMoney;
        }

        public void setPracticalMoney(double practicalMoney) {
            this.practicalMoney = practicalMoney;
        }

        public int getPayState() {
            return payState;
        }

        public void setPayState(int payState) {
            this.payState = payState;
        }

        public String getParkcharge() {
            return parkcharge;
        }

        public void setParkcharge(String parkcharge) {
            this.parkcharge = parkcharge;
        }
    }
}
