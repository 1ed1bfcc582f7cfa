/*
 * Backend replacement, my orders as a driver: the logged-in user's orders, newest first and paged
 * (pageIndex from 1, pageSize rows, nextPage while rows remain), and single orders by id.
 * Public reservations ("park_orders") and private-space orders ("carport_orders") are the ones
 * ReserveApi creates; parking-fee bills ("fee_bills": parkcharge id, payidentifying, userid,
 * parkName, parkAddress, beginTime/endTime epoch ms, payMoney, payState 0 unpaid / 1 paid) and
 * monthly-parking orders ("month_orders": orderdetaid id, orderNum, userid, monthId, parkName,
 * informa (the lot's contact phone), carNo, starttime "yyyy-MM-dd", afewmonths, price, allenjoy,
 * countMoney (whole yuan), order_state 0 unpaid / 1 paid / 2 expired, placeorde_time
 * "yyyy-MM-dd HH:mm:ss") are seeded and paid through PayApi.
 */
package xparkserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static xparkserver.XparkServer.fail;
import static xparkserver.XparkServer.ok;
import static xparkserver.XparkServer.route;

public class OrderApi {
    private static final String SHAREBO = AuthApi.SHAREBO;

    static void register() {
        route(SHAREBO + "order/getParkOrderInfo.do", req -> page(req, "park_orders", "placeorde_time",
                "orderId", "orderNum", "parkName", "placeorde_time", "countMoney", "order_state", "payType"));
        route(SHAREBO + "order/getCarportOrderInfo.do", req -> page(req, "carport_orders", "placeorde_time",
                "orderId", "orderNum", "housName", "placeorde_time", "countMoney", "order_state", "payType", "rentoutType"));
        route(SHAREBO + "parkcharge/getParkCharge.do", req -> page(req, "fee_bills", "beginTime",
                "parkcharge", "payidentifying", "parkName", "beginTime", "practicalMoney=payMoney", "payState"));
        route(SHAREBO + "parkcharge/getParkChargeInfo.do", req -> one("fee_bills", "parkcharge", req.get("parkcharge"),
                "payidentifying", "parkName", "beginTime", "endTime", "practicalMoney=payMoney", "payState"));
        route(SHAREBO + "monthly/getorderdetails.do", req -> page(req, "month_orders", "placeorde_time",
                "orderdetaid", "orderNum", "placeorde_time", "parkname=parkName", "countMoney", "order_state"));
        route(SHAREBO + "monthly/getorderdetaiva.do", req -> one("month_orders", "orderdetaid", req.get("orderdetaid"),
                "monthId", "orderNum", "parkName", "countMoney", "order_state", "informa", "carNo", "allenjoy", "afewmonths"));
    }

    /** One page of the user's rows of table, newest (by timeKey) first, in the fields keys names. */
    private static Object page(XparkServer.Req req, String table, String timeKey, String... keys) {
        int pageIndex = Math.max(1, req.getInt("pageIndex", 1));
        int pageSize = Math.max(1, req.getInt("pageSize", 10));
        List<Map<String, Object>> rows = Store.findAll(table, "userid", req.get("userid"));
        // Newest first; rows with the same time keep the later-made one first.
        Collections.reverse(rows);
        rows.sort(Comparator.comparing((Map<String, Object> r) -> String.valueOf(r.get(timeKey)),
                Comparator.comparing(String::length).thenComparing(Comparator.naturalOrder())).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (pageIndex - 1) * pageSize; i < Math.min(rows.size(), pageIndex * pageSize); i++) {
            list.add(pick(rows.get(i), keys));
        }
        return ok(Store.row("list", list, "pageIndex", pageIndex, "nextPage", rows.size() > pageIndex * pageSize));
    }

    private static Object one(String table, String idKey, String id, String... keys) {
        Map<String, Object> row = Store.find(table, idKey, id);
        return row == null ? fail("订单不存在") : ok(pick(row, keys));
    }

    /** The row's fields named by keys; "name=field" answers the row's field under another name. */
    private static Map<String, Object> pick(Map<String, Object> row, String... keys) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : keys) {
            String[] p = k.split("=");
            d.put(p[0], row.get(p[p.length - 1]));
        }
        return d;
    }
}
