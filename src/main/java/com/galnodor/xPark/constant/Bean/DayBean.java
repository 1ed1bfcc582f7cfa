/*
 * Holds the hourly states of one parking space for one day as twenty-four separate int fields,
 * hours_01 to hours_24, next to the space id and the day. With one field per hour name, the whole
 * object serialises as flat hour keys. In return, no accessor takes an hour number, so code must
 * pick the getter or setter by its name. Hours never set stay 0.
 */
package com.galnodor.xPark.constant.Bean;

/**
 * 某天的时段: one state per hour (hours_01 .. hours_24) of one space on one day.
 * carportId and day say which, so the whole bean can be sent back as JSON to update it.
 */
public class DayBean {
    /**
     * Together with day, this says which space and date the hours belong to, so both must be set
     * before the bean is sent as an update.
     */
    private String carportId;    //车位ID
    /**
     * A ten-character yyyy-MM-dd string that nothing here parses, so a wrong format passes through
     * unchecked.
     */
    private String day;    //日期 yyyy-MM-dd
    /**
     * First hour slot; the numbers are two-digit, so the ninth slot is hours_09, not hours_9.
     */
    private int hours_01;
    private int hours_02;
    private int hours_03;
    private int hours_04;
    private int hours_05;
    private int hours_06;
    private int hours_07;
    private int hours_08;
    private int hours_09;
    private int hours_10;
    private int hours_11;
    private int hours_12;
    private int hours_13;
    private int hours_14;
    private int hours_15;
    private int hours_16;
    private int hours_17;
    private int hours_18;
    private int hours_19;
    private int hours_20;
    private int hours_21;
    private int hours_22;
    private int hours_23;
    /**
     * Last slot, the twenty-fourth. There is no hours_00, so slots run 1 to 24 and slot n lives in
     * hours_n padded to two digits.
     */
    private int hours_24;

    public String getCarportId() {
        return carportId;
    }

    public void setCarportId(String carportId) {
        this.carportId = carportId;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    /**
     * Each getter returns the raw int; an hour never set reads 0, the same as one explicitly set
     * to 0.
     */
    public int getHours_01() {
        return hours_01;
    }

    /**
     * Setters store any int without range checks, so negative or large values are kept as given.
     */
    public void setHours_01(int hours_01) {
        this.hours_01 = hours_01;
    }

    public int getHours_02() {
        return hours_02;
    }

    public void setHours_02(int hours_02) {
        this.hours_02 = hours_02;
    }

    public int getHours_03() {
        return hours_03;
    }

    public void setHours_03(int hours_03) {
        this.hours_03 = hours_03;
    }

    public int getHours_04() {
        return hours_04;
    }

    public void setHours_04(int hours_04) {
        this.hours_04 = hours_04;
    }

    public int getHours_05() {
        return hours_05;
    }

    public void setHours_05(int hours_05) {
        this.hours_05 = hours_05;
    }

    public int getHours_06() {
        return hours_06;
    }

    public void setHours_06(int hours_06) {
        this.hours_06 = hours_06;
    }

    public int getHours_07() {
        return hours_07;
    }

    public void setHours_07(int hours_07) {
        this.hours_07 = hours_07;
    }

    public int getHours_08() {
        return hours_08;
    }

    public void setHours_08(int hours_08) {
        this.hours_08 = hours_08;
    }

    public int getHours_09() {
        return hours_09;
    }

    public void setHours_09(int hours_09) {
        this.hours_09 = hours_09;
    }

    public int getHours_10() {
        return hours_10;
    }

    public void setHours_10(int hours_10) {
        this.hours_10 = hours_10;
    }

    public int getHours_11() {
        return hours_11;
    }

    public void setHours_11(int hours_11) {
        this.hours_11 = hours_11;
    }

    public int getHours_12() {
        return hours_12;
    }

    public void setHours_12(int hours_12) {
        this.hours_12 = hours_12;
    }

    public int getHours_13() {
        return hours_13;
    }

    public void setHours_13(int hours_13) {
        this.hours_13 = hours_13;
    }

    public int getHours_14() {
        return hours_14;
    }

    public void setHours_14(int hours_14) {
        this.hours_14 = hours_14;
    }

    public int getHours_15() {
        return hours_15;
    }

    public void setHours_15(int hours_15) {
        this.hours_15 = hours_15;
    }

    public int getHours_16() {
        return hours_16;
    }

    public void setHours_16(int hours_16) {
        this.hours_16 = hours_16;
    }

    public int getHours_17() {
        return hours_17;
    }

    public void setHours_17(int hours_17) {
        this.hours_17 = hours_17;
    }

    public int getHours_18() {
        return hours_18;
    }

    public void setHours_18(int hours_18) {
        this.hours_18 = hours_18;
    }

    public int getHours_19() {
        return hours_19;
    }

    public void setHours_19(int hours_19) {
        this.hours_19 = hours_19;
    }

    public int getHours_20() {
        return hours_20;
    }

    public void setHours_20(int hours_20) {
        this.hours_20 = hours_20;
    }

    public int getHours_21() {
        return hours_21;
    }

    public void setHours_21(int hours_21) {
        this.hours_21 = hours_21;
    }

    public int getHours_22() {
        return hours_22;
    }

    public void setHours_22(int hours_22) {
        this.hours_22 = hours_22;
    }

    public int getHours_23() {
        return hours_23;
    }

    public void setHours_23(int hours_23) {
        this.hours_23 = hours_23;
    }

    public int getHours_24() {
        return hours_24;
    }

    /**
     * Each hour has its own setter, so setHours_17 changes slot 17, and changing slots 9 to 12
     * takes four setter calls.
     */
    public void setHours_24(int hours_24) {
        this.hours_24 = hours_24;
    }
}
