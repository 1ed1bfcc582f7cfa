/*
 * One page of wallet bill rows plus the total page count, which a caller can compare with its
 * current page to decide whether to ask for more. Each row carries its type and time as text and a
 * signed amount.
 */
package com.galnodor.xPark.constant.Bean;

import java.util.List;

/**
 * 账单: one page of wallet bill rows.
 */
public class BillBean {
    private List<ListBean> list;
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
     * One bill row; tradeMoney is signed (negative = paid out).
     */
    public static class ListBean {
        private String tradeType;    //交易类型
        private String tradeTime;    //交易时间
        /**
         * The sign carries the direction, so -12.5 is 12.5 paid out; formatting must keep or strip
         * the minus on purpose.
         */
        private double tradeMoney;    //交易金额

        public String getTradeType() {
            return tradeType;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }

        public String getTradeTime() {
            return tradeTime;
        }

        public void setTradeTime(String tradeTime) {
            this.tradeTime = tradeTime;
        }

        public double getTradeMoney() {
            return tradeMoney;
        }

        public void setTradeMoney(double tradeMoney) {
            this.tradeMoney = tradeMoney;
        }
    }
}
