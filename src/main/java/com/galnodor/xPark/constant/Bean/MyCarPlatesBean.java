/*
 * Holds one of the user's cars: its id, plate number, type and colour, as four strings with plain
 * accessors.
 */
package com.galnodor.xPark.constant.Bean;

/**
 * 我的车辆
 */
public class MyCarPlatesBean {
    private String carId;    //车辆ID
    /**
     * Stored exactly as given; nothing here checks its format or case.
     */
    private String carNo;    //车牌号
    private String carType;    //车型
    private String carColor;    //颜色

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }
}
