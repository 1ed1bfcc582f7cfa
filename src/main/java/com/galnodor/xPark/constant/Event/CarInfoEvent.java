/*
 * Carries a car's plate, model and colour in one object, set all at once by the constructor and
 * changeable later through setters.
 */
package com.galnodor.xPark.constant.Event;

/**
 * 车牌、车型、车辆颜色: each picker fills its own slot and leaves the others "".
 */

public class CarInfoEvent
{
    private String carplate;
    private String carType;
    private String carColor;

    /**
     * Stores the three arguments as given, including empty strings or nulls.
     */
    public CarInfoEvent(String carplate, String carType, String carColor) {
        this.carplate = carplate;
        this.carType = carType;
        this.carColor = carColor;
    }

    public String getCarplate() {
        return carplate;
    }

    public void setCarplate(String carplate) {
        this.carplate = carplate;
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
