/*
 * One page of withdrawal records: the rows, this page's index and a flag saying whether another
 * page follows. Paging can stop on that flag alone, without a total count as in BillBean.
 */
package com.galnodor.xPark.constant.Bean;

import java.util.List;

/**
 * 提现记录: one page of withdrawal records.
 */
public class CashRecordBean {
    private List<ListBean> list;
    private int pageIndex;    //当前页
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
     * One withdrawal: wrstate 1 done, otherwise under review; wrtime epoch ms.
     */
    public static class ListBean {
        /**
         * Only 1 means done, and 0, 2 or any other value counts as under review.
         */
        private int wrstate;    //提现状态
        /**
         * Epoch milliseconds held in a long; divide by 1000 for seconds.
         */
        private long wrtime;    //提现时间
        private double wrMoney;    //提现金额
        private String cashAccount;    //提现账户

        public int getWrstate() {
            return wrstate;
        }

        public void setWrstate(int wrstate) {
            this.wrstate = wrstate;
        }

        public long getWrtime() {
            return wrtime;
        }

        public void setWrtime(long wrtime) {
            this.wrtime = wrtime;
        }

        public double getWrMoney() {
            return wrMoney;
        }

        public void setWrMoney(double wrMoney) {
            this.wrMoney = wrMoney;
        }

        public String getCashAccount() {
            return cashAccount;
        }

        public void setCashAccount(String cashAccount) {
            this.cashAccount = cashAccount;
        }
    }
}
