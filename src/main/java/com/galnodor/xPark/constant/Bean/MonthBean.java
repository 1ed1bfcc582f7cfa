package com.galnodor.xPark.constant.Bean;

import java.util.List;

/**
 * 某月的配置: one RdBean per day of month (year, month 1-based) for one space.
 */
public class MonthBean {
    private int year;    //年
    private int month;    //月
    private List<RdBean> rd;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public List<RdBean> getRd() {
        return rd;
    }

    public void setRd(List<RdBean> rd) {
        this.rd = rd;
    }

    /**
     * One day; day 0 is a blank calendar cell. isdisable true = the day can be opened, iste = highlighted.
     */
    public static class RdBean {
        private int day;    //日
        private boolean isdisable;    //是否可用
        private boolean iste;    //是否高亮

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public boolean isIsdisable() {
            return isdisable;
        }

        public void setIsdisable(boolean isdisable) {
            this.isdisable = isdisable;
        }

        public boolean isIste() {
            return iste;
        }

        public void setIste(boolean iste) {
            this.iste = iste;
        }
    }
}
