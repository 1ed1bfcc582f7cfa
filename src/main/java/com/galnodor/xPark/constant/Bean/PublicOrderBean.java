/*
 * Carries one page of the user's orders for public parking spaces, with the number of that page
 * and whether another page follows. Each list element is a nested order summary holding the
 * identifiers, time placed, total and state that a list row needs.
 */
package com.galnodor.xPark.constant.Bean;

import java.util.List;

/**
 * 公共车位订单: one page of the user's public-park orders.
 */
public class PublicOrderBean {
    /**
     * Null until setList is called, so check it before iterating.
     */
    private List<ListBean> list;
    /**
     * Held as given; the bean does not relate it to the size of list or to nextPage.
     */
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
     * One order; placeorde_time epoch ms; payType 0 unpaid.
     */
    public static class ListBean {
        /**
         * Each order carries two identifiers, orderId and the displayed orderNum, and neither is
         * checked for being present.
         */
        private String orderId;    //订单ID
        private String orderNum;    //订单号
        private String parkName;    //名称
        private long placeorde_time;    //下单时间
        /**
         * Stored as a double with no rounding.
         */
        private double countMoney;    //总金额
        private int order_state;    //订单状态
        /**
         * Unset reads as 0, which the class note gives as unpaid, so a summary built without a
         * payType shows as unpaid.
         */
        private int payType;    //支付方式

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getParkName() {
            return parkName;
        }

        public void setParkName(String parkName) {
            this.parkName = parkName;
        }

        public long getPlaceorde_time() {
            return placeorde_time;
        }

        public void setPlaceorde_time(long placeorde_time) {
            this.placeorde_time = placeorde_time;
        }

        public double getCountMoney() {
            return countMoney;
        }

        public void setCountMoney(double countMoney) {
            this.countMoney = countMoney;
        }

        public int getOrder_state() {
            return order_state;
        }

        public void setOrder_state(int order_state) {
            this.order_state = order_state;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }
    }
}
