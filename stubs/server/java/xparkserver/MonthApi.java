/*
 * Backend replacement, monthly parking: the monthly lots ("monthly_lots": monthId, parkname,
 * parkAddress, entryaddress, source 公共/个人, parktype, monthlyprice (yuan a month), parkprice (its
 * label), monthlystatus 1 reservable / 2 full, appropriate 0 short-term / 1 long-term, business,
 * parkimage (two images, comma separated, "1" for none), contact, informa (phone), agreement,
 * parktips, lng, lat), their cloud table for AMap's cloud search (MapApi's datasearch/around), their
 * list and details, and the monthly orders ("month_orders", as OrderApi and PayApi read them).
 */
package xparkserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static xparkserver.AuthApi.SHAREBO;
import static xparkserver.ReserveApi.num;
import static xparkserver.XparkServer.fail;
import static xparkserver.XparkServer.ok;
import static xparkserver.XparkServer.route;

public class MonthApi {

    static void register() {
        route(SHAREBO + "German/getGerman.do", req -> lot(req, "source", "parkname", "parkAddress"));
        route(SHAREBO + "German/getcanGerman.do", req -> lot(req, "monthId", "parktype", "parkAddress", "entryaddress",
                "business", "parkimage", "parkprice", "monthlyprice", "agreement"));
        route(SHAREBO + "German/getGermans.do", req -> lot(req, "parkimage", "parktype", "parkprice", "parkAddress",
                "entryaddress", "parktips"));
        route(SHAREBO + "monthly/getloadAllMonthtoer.do", MonthApi::lots);
        route(SHAREBO + "monthly/getMonthlydetailsbymonthId.do", req -> lot(req, "parkimage", "parktype", "parkprice",
                "parkAddress", "entryaddress", "contact", "informa", "parktips", "source"));
        route(SHAREBO + "orderdetails/addorderdetails.do", MonthApi::addOrder);
    }

    private static String str(Map<String, Object> row, String key) {
        Object v = row.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    private static String plain(double d) {
        return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }

    /** The cloud table of the monthly lots, one record each, its fields as the cloud writes them. */
    static List<Map<String, Object>> cloudRecords() {
        List<Map<String, Object>> records = new ArrayList<>();
        for (Map<String, Object> lot : Store.table("monthly_lots")) {
            records.add(Store.row("_id", str(lot, "monthId"), "_name", str(lot, "parkname"), "_address", str(lot, "parkAddress"),
                    "_location", plain(num(lot, "lng")) + "," + plain(num(lot, "lat")), "monthId", str(lot, "monthId"),
                    "monthlystatus", plain(num(lot, "monthlystatus")), "monthlyprice", plain(num(lot, "monthlyprice"))));
        }
        return records;
    }

    /** The fields keys names of the lot monthId names. */
    private static Object lot(XparkServer.Req req, String... keys) {
        Map<String, Object> lot = Store.find("monthly_lots", "monthId", req.get("monthId"));
        if (lot == null) {
            return fail("停车场不存在");
        }
        Map<String, Object> data = Store.row();
        for (String k : keys) {
            data.put(k, lot.get(k));
        }
        return ok(data);
    }

    private static Object lots(XparkServer.Req req) {
        List<Map<String, Object>> all = Store.table("monthly_lots");
        int size = Math.max(1, req.getInt("pageSize", 10));
        int page = Math.max(1, req.getInt("pageIndex", 1));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            Map<String, Object> lot = all.get(i);
            list.add(Store.row("monthId", lot.get("monthId"), "parkname", lot.get("parkname"), "parkAddress", lot.get("parkAddress"),
                    "parktype", lot.get("parktype"), "parkprice", lot.get("parkprice"), "source", lot.get("source"),
                    "appropriate", lot.get("appropriate")));
        }
        return ok(Store.row("list", list, "totalPages", Math.max(1, (all.size() + size - 1) / size)));
    }

    /** A monthly order of a reservable lot for one of the user's cars: months × the lot's monthly price, unpaid. */
    private static Object addOrder(XparkServer.Req req) {
        String userid = req.get("userid");
        if (Store.find("users", "userid", userid) == null) {
            return fail("请先登录");
        }
        Map<String, Object> lot = Store.find("monthly_lots", "monthId", req.get("monthId"));
        if (lot == null) {
            return fail("停车场不存在");
        }
        if (num(lot, "monthlystatus") != 1) {
            return fail("该停车场暂不可包月");
        }
        boolean ownCar = false;
        for (Map<String, Object> car : Store.findAll("cars", "userid", userid)) {
            ownCar |= req.get("carNo").equals(str(car, "carNo"));
        }
        int months = req.getInt("afewmonths", 0);
        if (!ownCar || months <= 0 || !req.get("starttime").matches("\\d{4}-\\d{2}-\\d{2}")) {
            return fail("请完善正确信息!");
        }
        int price = (int) num(lot, "monthlyprice");
        String id = Store.nextId();
        Date now = new Date();
        String orderNum = "XPM" + new SimpleDateFormat("yyyyMMddHHmmss").format(now) + id;
        Store.insert("month_orders", Store.row("orderdetaid", id, "orderNum", orderNum, "userid", userid,
                "monthId", lot.get("monthId"), "parkName", lot.get("parkname"), "informa", lot.get("informa"),
                "carNo", req.get("carNo"), "starttime", req.get("starttime"), "afewmonths", months, "price", price,
                "allenjoy", req.getInt("allenjoy", 0), "countMoney", months * price, "order_state", 0,
                "placeorde_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now)));
        return ok(Store.row("orderNum", orderNum, "countMoney", months * price));
    }
}
