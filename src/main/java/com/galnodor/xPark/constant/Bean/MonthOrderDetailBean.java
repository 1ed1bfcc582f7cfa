/*
 * Carries one monthly-rent order's detail as independent mutable fields with plain accessors. The
 * amounts are stored exactly as set: countMoney is not derived from allenjoy or afewmonths here,
 * so a caller that changes one must update the others itself. Unset strings read as null and unset
 * ints as 0.
 */
package com.galnodor.xPark.constant.Bean;

/**
 *          monthId	String	车位ID
 *          orderNum	String	订单Num
 *          parkName	String	停车位名字
 *          countMoney	int	总金额
 *          order_state	int	订单状态
 *          informa	String	备注
 *          carNo	String	车牌
 *          allenjoy	int	全程停车费用
 *          afewmonths	int	几个月
 */

public class MonthOrderDetailBean {
    private String monthId;   //车位ID
    private String orderNum;            //订单Num
    private String parkName;            //停车位名字
    /**
     * Integer amount; this class applies no rounding or currency unit.
     */
    private int countMoney;             //金额
    /**
     * Plain int with no allowed range enforced; its accessors keep the underscore, so their names
     * are getOrder_state and setOrder_state.
     */
    private int order_state;            //订单状态
    private String informa;             //备注
    private String carNo;               //车牌号
    private int allenjoy;               //全程停车费用
    /**
     * Unset reads as 0, the same as an explicit zero months, and negative values are accepted.
     */
    private int afewmonths;             //几个月

    public String getMonthId() {
        return monthId;
    }

    public void setMonthId(String monthId) {
        this.monthId = monthId;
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

    public String getInforma() {
        return informa;
    }

    public void setInforma(String informa) {
        this.informa = informa;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public int getAllenjoy() {
        return allenjoy;
    }

    public void setAllenjoy(int allenjoy) {
        this.allenjoy = allenjoy;
    }

    public int getAfewmonths() {
        return afewmonths;
    }

    public void setAfewmonths(int afewmonths) {
        this.afewmonths = afewmonths;
    }
}
