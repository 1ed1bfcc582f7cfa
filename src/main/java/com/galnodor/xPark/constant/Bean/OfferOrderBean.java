/*
 * Holds one page of orders placed on spaces the user rents out: a list of nested ListBean orders,
 * the current page number and a next-page flag. Each order carries only its id, plate, phone and
 * state.
 */
package com.galnodor.xPark.constant.Bean;

import java.util.List;

/**
 * 车位订单 (出租方): one page of orders on the user's spaces.
 */
public class OfferOrderBean {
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
     * One order on a rented-out space.
     */
    public static class ListBean {
        private String orderId;    //订单ID
        private String carNo;    //车牌
        /**
         * The renter's contact number as text, with no format enforced.
         */
        private String phone;    //联系电话
        /**
         * No codes are listed here. As in the other order beans, an unset state is 0.
         */
        private int order_state;    //订单状态

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getCarNo() {
            return carNo;
        }

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getOrder_state() {
            return order_state;
        }

        public void setOrder_state(int order_state) {
            this.order_state = order_state;
        }
    }
}
