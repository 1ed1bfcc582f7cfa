/*
 * Holds the result of a monthly-space cloud search: a status code and a list of nested DatasBean
 * entries, one per space. Check status against 1 before reading datas, since an unset list is
 * null. The fields and accessors in DatasBean keep their leading underscores, so the bean property
 * names match them exactly.
 */
package com.galnodor.xPark.constant.Bean;

import java.util.List;

/**
 * 高德云图月租车位检索: status 1 is success.
 */
public class MonthCloudSearchBean {
    private int status;    //1 成功
    private List<DatasBean> datas;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One monthly space; _location is "lng,lat"; monthlystatus 1 free, 2 taken.
     */
    public static class DatasBean {
        private String monthId;    //月租车位ID
        private String _name;    //名称
        private String _address;    //地址
        /**
         * Both coordinates share one string. Splitting "121.5,31.2" at the comma gives longitude
         * 121.5, then latitude 31.2.
         */
        private String _location;    //经纬度
        /**
         * Kept as text, so sorting or comparing by distance first needs it parsed to a number.
         */
        private String _distance;    //距离
        private int monthlystatus;    //月租状态
        /**
         * An int here, while the price fields of the other monthly-space beans are strings.
         */
        private int monthlyprice;    //月租费用

        public String getMonthId() {
            return monthId;
        }

        public void setMonthId(String monthId) {
            this.monthId = monthId;
        }

        public String get_name() {
            return _name;
        }

        public void set_name(String _name) {
            this._name = _name;
        }

        public String get_address() {
            return _address;
        }

        public void set_address(String _address) {
            this._address = _address;
        }

        public String get_location() {
            return _location;
        }

        public void set_location(String _location) {
            this._location = _location;
        }

        public String get_distance() {
            return _distance;
        }

        public void set_distance(String _distance) {
            this._distance = _distance;
        }

        public int getMonthlystatus() {
            return monthlystatus;
        }

        public void setMonthlystatus(int monthlystatus) {
            this.monthlystatus = monthlystatus;
        }

        public int getMonthlyprice() {
            return monthlyprice;
        }

        public void setMonthlyprice(int monthlyprice) {
            this.monthlyprice = monthlyprice;
        }
    }
}
