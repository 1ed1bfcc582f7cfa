/*
 * Holds a weekly schedule as an id plus a begin and end string for each of the seven days. All
 * fifteen fields are independent Strings with plain accessors. Nothing parses them as times,
 * checks that a begin comes before its end, or requires both halves of a day to be set. Any unset
 * field reads as null, so callers must handle a day that has no hours.
 */
package com.galnodor.xPark.constant.Bean;

public class WeekBean {
    /**
     * Identifies the schedule record; it is not tied to any day field.
     */
    private String weekid;
    /**
     * Each day uses a _begin and _end pair; accessor names keep the underscore, as in
     * getMonday_begin.
     */
    private String monday_begin;
    private String monday_end;
    private String tuesday_begin;
    private String tuesday_end;
    private String wednesday_begin;
    private String wednesday_end;
    private String thursday_begin;
    private String thursday_end;
    private String friday_begin;
    private String friday_end;
    private String saturday_begin;
    private String saturday_end;
    private String sunday_begin;
    /**
     * Last of the pairs; a new day field would need its own getter and setter added by hand.
     */
    private String sunday_end;

    public String getWeekid() {
        return weekid;
    }

    public void setWeekid(String weekid) {
        this.weekid = weekid;
    }

    /**
     * Returns the stored string as is, with no trimming or formatting.
     */
    public String getMonday_begin() {
        return monday_begin;
    }

    /**
     * Overwrites the value without touching monday_end, so the pair can briefly disagree.
     */
    public void setMonday_begin(String monday_begin) {
        this.monday_begin = monday_begin;
    }

    public String getMonday_end() {
        return monday_end;
    }

    public void setMonday_end(String monday_end) {
        this.monday_end = monday_end;
    }

    public String getTuesday_begin() {
        return tuesday_begin;
    }

    public void setTuesday_begin(String tuesday_begin) {
        this.tuesday_begin = tuesday_begin;
    }

    public String getTuesday_end() {
        return tuesday_end;
    }

    public void setTuesday_end(String tuesday_end) {
        this.tuesday_end = tuesday_end;
    }

    public String getWednesday_begin() {
        return wednesday_begin;
    }

    public void setWednesday_begin(String wednesday_begin) {
        this.wednesday_begin = wednesday_begin;
    }

    public String getWednesday_end() {
        return wednesday_end;
    }

    public void setWednesday_end(String wednesday_end) {
        this.wednesday_end = wednesday_end;
    }

    public String getThursday_begin() {
        return thursday_begin;
    }

    public void setThursday_begin(String thursday_begin) {
        this.thursday_begin = thursday_begin;
    }

    public String getThursday_end() {
        return thursday_end;
    }

    public void setThursday_end(String thursday_end) {
        this.thursday_end = thursday_end;
    }

    public String getFriday_begin() {
        return friday_begin;
    }

    public void setFriday_begin(String friday_begin) {
        this.friday_begin = friday_begin;
    }

    public String getFriday_end() {
        return friday_end;
    }

    public void setFriday_end(String friday_end) {
        this.friday_end = friday_end;
    }

    public String getSaturday_begin() {
        return saturday_begin;
    }

    public void setSaturday_begin(String saturday_begin) {
        this.saturday_begin = saturday_begin;
    }

    public String getSaturday_end() {
        return saturday_end;
    }

    public void setSaturday_end(String saturday_end) {
        this.saturday_end = saturday_end;
    }

    public String getSunday_begin() {
        return sunday_begin;
    }

    public void setSunday_begin(String sunday_begin) {
        this.sunday_begin = sunday_begin;
    }

    public String getSunday_end() {
        return sunday_end;
    }

    /**
     * Like every setter here, accepts null and any text.
     */
    public void setSunday_end(String sunday_end) {
        this.sunday_end = sunday_end;
    }
}
