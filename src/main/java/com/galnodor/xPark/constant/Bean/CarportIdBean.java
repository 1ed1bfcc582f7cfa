/*
 * Holds a single carport id string, null until setCarportId is called.
 */
package com.galnodor.xPark.constant.Bean;

public class CarportIdBean {
    private String carportId;

    public String getCarportId() {
        return carportId;
    }

    public void setCarportId(String carportId) {
        this.carportId = carportId;
    }
}
