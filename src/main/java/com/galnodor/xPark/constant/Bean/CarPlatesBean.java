package com.galnodor.xPark.constant.Bean;

/**
 * 车牌: one of the user's cars, for the plate picker.
 */
public class CarPlatesBean {
    private String carId;    //车辆ID
    private String carNo;    //车牌号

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
}
