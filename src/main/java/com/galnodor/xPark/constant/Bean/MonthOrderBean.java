/*
 * Holds one page of monthly orders: a list of nested ListBean orders, the current page number and
 * a flag for whether a further page exists. The outer class carries only paging data, and all
 * order fields live in ListBean. Neither class has logic beyond getters and setters.
 */
package com.galnodor.xPark.constant.Bean;

import java.util.List;

/**
 * 包月订单: one page of monthly orders.
 */
public class MonthOrderBean {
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
     * One monthly order; order_state 0 unpaid.
     */
    public static class ListBean {
        private String orderdetaid;    //订单ID
        private String orderNum;    //订单号
        /**
         * A String here, whereas PrivateOrderBean keeps its order time as epoch ms in a long.
         */
        private String placeorde_time;    //下单时间
        private String parkname;    //停车场名称
        /**
         * An int, so it holds whole amounts only. The private-space order bean uses a double for
         * the same field.
         */
        private int countMoney;    //总金额
        /**
         * Left unset it is 0, the unpaid state, so an order whose state was never set reads as
         * unpaid.
         */
        private int order_state;    //订单状态

        public String getOrderdetaid() {
            return orderdetaid;
        }

        public void setOrderdetaid(String orderdetaid) {
            this.orderdetaid = orderdetaid;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getPlaceorde_time() {
            return placeorde_time;
        }

        public void setPlaceorde_time(String placeorde_time) {
            this.placeorde_time = placeorde_time;
        }

        public String getParkname() {
            return parkname;
        }

        public void setParkname(String parkname) {
            this.parkname = parkname;
        }

        public int getCountMoney() {
            return countMoney;
        }

        public void setCountMoney(int countMoney) {
            this.countMoney = countMoney;
        }

        public int getOrder_state() {
            return order_state;
        }

        public void setOrder_state(int order_state) {
            this.order_state = order_state;
        }
    }
}
