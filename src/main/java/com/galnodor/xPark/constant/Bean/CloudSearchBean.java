/*
 * Result of a nearby search on a cloud map table: a status string and the matching rows. Each row
 * is either a public space, known by parkId with parkState, or a private space in a car park,
 * known by housId with housState. The shared fields give name, address, position, price and
 * distance. All values arrive as strings, even distance and price, so they must be parsed before
 * sorting or arithmetic.
 */
package com.galnodor.xPark.constant.Bean;

import java.util.List;

/**
 * 高德云图周边检索: status "1" is success; each data row is a public (parkId) or private (housId) park.
 */
public class CloudSearchBean {
    /**
     * A string, so test it with "1".equals(status), not as a number.
     */
    private String status;    //1 成功
    private List<DatasBean> datas;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One park; _location is "lng,lat", _distance metres.
     */
    public static class DatasBean {
        private String parkId;    //公共车位ID
        private String housId;    //私人车位所在停车场ID
        private String housState;    //私人车位状态
        private String parkState;    //公共车位状态
        /**
         * Split on the comma to get longitude then latitude: "120.1,30.2" gives 120.1 and 30.2.
         */
        private String _location;    //经纬度
        private String money;    //价格
        private String _name;    //名称
        private String _address;    //地址
        /**
         * Metres as text; parse before comparing, since as strings "850" sorts after "1200".
         */
        private String _distance;    //距离

        public String getParkId() {
            return parkId;
        }

        public void setParkId(String parkId) {
            this.parkId = parkId;
        }

        public String getHousId() {
            return housId;
        }

        public void setHousId(String housId) {
            this.housId = housId;
        }

        public String getHousState() {
            return housState;
        }

        public void setHousState(String housState) {
            this.housState = housState;
        }

        public String getParkState() {
            return parkState;
        }

        public void setParkState(String parkState) {
            this.parkState = parkState;
        }

        public String get_location() {
            return _location;
        }

        public void set_location(String _location) {
            this._location = _location;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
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

        public String get_distance() {
            return _distance;
        }

        public void set_distance(String _distance) {
            this._distance = _distance;
        }
    }
}
