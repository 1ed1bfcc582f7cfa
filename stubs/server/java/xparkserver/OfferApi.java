/*
 * Backend replacement, offering spaces: the compounds and car parks ("houses") searched and added
 * by name, applications for car-park cooperation ("parkcoops"), and the spaces a user publishes
 * into ReserveApi's tables, where drivers find and book them: "carports" (rentoutType 0
 * long-term, 1 short-term; the contact is kept as name and phone), the weekly rule of a
 * short-term space ("weekrules", "HH:mm:ss"; 00:00:00 to 00:00:00 is a day off) and the hour
 * slots of single days ("carport_days": 0 closed, 1 open, 2 booked). The owner's side of the
 * drivers' orders ("carport_orders", by ownerid): order_state 0 new, 1 accepted, 2 refused;
 * refusing frees the hours or the space and pays a balance payment back.
 */
package xparkserver;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static xparkserver.ReserveApi.format;
import static xparkserver.ReserveApi.money;
import static xparkserver.ReserveApi.num;
import static xparkserver.ReserveApi.parse;
import static xparkserver.ReserveApi.slotKey;
import static xparkserver.XparkServer.fail;
import static xparkserver.XparkServer.ok;
import static xparkserver.XparkServer.route;

public class OfferApi {
    private static final String SHAREBO = AuthApi.SHAREBO;
    private static final String[] DAYS = {"monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"};
    private static final String TIME = "([01]\\d|2[0-3]):[0-5]\\d";

    static void register() {
        route(SHAREBO + "hous/gethous.do", OfferApi::searchHouses);
        route(SHAREBO + "hous/addhous.do", OfferApi::addHouse);
        route(SHAREBO + "parkcoop/insertParkcoop.do", OfferApi::cooperate);
        route(SHAREBO + "park/releaseLongCarRental.do", req -> saveLong(req, null));
        route(SHAREBO + "park/updateLongCarRental.do", req -> saveLong(req, req.get("carport.carportId")));
        route(SHAREBO + "park/getLongCarRental.do", OfferApi::getLong);
        route(SHAREBO + "park/issuedTemporaryParkSpaces.do", req -> saveShort(req, null));
        route(SHAREBO + "park/updateTemporaryParkSpaces.do", req -> saveShort(req, req.get("carportId")));
        route(SHAREBO + "proprie/getproprietary.do", OfferApi::getShort);
        route(SHAREBO + "park/getWeekrules.do", OfferApi::weekRule);
        route(SHAREBO + "park/updateWeekRules2.do", OfferApi::updateWeekRule);
        route(SHAREBO + "park/updateHours.do", OfferApi::updateHours);
        route(SHAREBO + "psonaiv/getPsonaividual.do", OfferApi::mySpaces);
        route(SHAREBO + "park/deleteCarPort.do", OfferApi::deleteSpace);
        route(SHAREBO + "order/getLongRentInfo.do", req -> ordersOnMySpaces(req, 0));
        route(SHAREBO + "order/getTemporaryRentInfo.do", req -> ordersOnMySpaces(req, 1));
        route(SHAREBO + "order/longRentDetails.do", req -> orderOnMySpace(req, 0));
        route(SHAREBO + "order/TemporaryRentDetails.do", req -> orderOnMySpace(req, 1));
        route(SHAREBO + "order/acceptOrder.do", OfferApi::accept);
        route(SHAREBO + "order/RefuseOrder.do", OfferApi::refuse);
    }

    /** Compounds and car parks whose name holds the text. */
    private static Object searchHouses(XparkServer.Req req) {
        String text = req.get("housName").trim();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> h : Store.table("houses")) {
            if (!text.isEmpty() && String.valueOf(h.get("housName")).contains(text)) {
                found.add(Store.row("housId", h.get("housId"), "housName", h.get("housName"), "housAddress", h.get("housAddress")));
            }
        }
        return ok(found);
    }

    private static Object addHouse(XparkServer.Req req) {
        String name = req.get("housName").trim();
        String address = req.get("housAddress").trim();
        if (name.isEmpty() || address.isEmpty()) {
            return fail("请输入停车场名和地址");
        }
        if (Store.find("houses", "housName", name) != null) {
            return fail("该停车场/小区已存在");
        }
        // A lot stands where its address geocodes, so that drivers find its spaces on the map.
        double[] at = MapApi.locate(address);
        if (at == null) {
            return fail("地址有误,请重新输入");
        }
        Store.insert("houses", Store.row("housId", Store.nextId(), "housName", name, "housAddress", address,
                "lng", at[0], "lat", at[1]));
        return ok(null);
    }

    /** cooperationintention: 2 property management, 3 security; feeType 1 per use, 2 per hour. */
    private static Object cooperate(XparkServer.Req req) {
        if (Store.find("houses", "housId", req.get("housId")) == null) {
            return fail("请选择所在停车场/小区");
        }
        for (String k : new String[]{"contactName", "phone", "entrance", "beginTime", "endTime"}) {
            if (req.get(k).trim().isEmpty()) {
                return fail("请输入正确信息");
            }
        }
        if (!req.get("beginTime").matches(TIME) || !req.get("endTime").matches(TIME)) {
            return fail("时间格式有误");
        }
        double price;
        try {
            price = req.get("money").isEmpty() ? 0 : Double.parseDouble(req.get("money"));
        } catch (NumberFormatException e) {
            return fail("价格有误");
        }
        Store.insert("parkcoops", Store.row("parkcoopId", Store.nextId(), "housId", req.get("housId"),
                "contactName", req.get("contactName"), "phone", req.get("phone"), "entrance", req.get("entrance"),
                "type", req.get("type"), "money", price, "feeType", req.getInt("feeType", 0),
                "beginTime", req.get("beginTime"), "endTime", req.get("endTime"),
                "cooperationintention", req.getInt("cooperationintention", 0), "state", 0,
                "applyTime", System.currentTimeMillis()));
        return ok(null);
    }

    /**
     * Publishes (carportId null) or edits a long-term space, offered from beginmonthTime to
     * endmonthTime ("yyyy-MM-dd"), all day (timetype 0) or daily from begindayTime to enddayTime.
     */
    private static Object saveLong(XparkServer.Req req, String carportId) {
        String userid = req.get("carport.userid");
        Map<String, Object> carport = null;
        if (carportId != null) {
            carport = Store.find("carports", "carportId", carportId);
            if (carport == null || num(carport, "rentoutType") != 0 || !userid.equals(String.valueOf(carport.get("userid")))) {
                return fail("车位不存在");
            }
        }
        Map<String, Object> hous = Store.find("houses", "housId", req.get("carport.housId"));
        if (Store.find("users", "userid", userid) == null) {
            return fail("请先登录");
        }
        if (hous == null) {
            return fail("请选择所在停车场/小区");
        }
        long begin;
        long end;
        try {
            begin = parse("yyyy-MM-dd", req.get("beginmonthTime"));
            end = parse("yyyy-MM-dd", req.get("endmonthTime"));
        } catch (ParseException e) {
            return fail("请选择出租日期");
        }
        if (end < begin) {
            return fail("结束日期须晚于开始日期");
        }
        int timetype = req.getInt("timetype", 0);
        String beginDay = "00:00:00";
        String endDay = "23:59:00";
        if (timetype == 1) {
            String b = req.get("begindayTime");
            String e = req.get("enddayTime");
            if (!b.matches(TIME + "(:00)?") || !e.matches(TIME + "(:00)?") || b.compareTo(e) >= 0) {
                return fail("请选择每天的出租时段");
            }
            beginDay = b.substring(0, 5) + ":00";
            endDay = e.substring(0, 5) + ":00";
        }
        double rent;
        try {
            rent = Double.parseDouble(req.get("carport.money"));
        } catch (NumberFormatException e) {
            return fail("租金有误");
        }
        if (carport == null) {
            carport = newSpace(userid, hous, 0);
            carport.put("photos", photos(req.get("personalphoto"), req.get("parkimg")));
        }
        carport.put("housId", hous.get("housId"));
        carport.put("lng", hous.get("lng"));
        carport.put("lat", hous.get("lat"));
        carport.put("housType", req.get("carport.housType"));
        carport.put("serialnumber", req.get("carport.serialnumber"));
        carport.put("detailedAddress", req.get("carport.detailedAddress"));
        carport.put("parkremark", req.get("carport.parkremark"));
        carport.put("name", req.get("thecontact"));
        carport.put("phone", req.get("contact"));
        carport.put("money", rent);
        carport.put("beginmonthTime", begin);
        carport.put("endmonthTime", end);
        carport.put("timetype", timetype);
        carport.put("beginDayTime", beginDay);
        carport.put("endDayTime", endDay);
        return ok(null);
    }

    private static Object getLong(XparkServer.Req req) {
        Map<String, Object> c = Store.find("carports", "carportId", req.get("carportId"));
        if (c == null || num(c, "rentoutType") != 0) {
            return fail("车位不存在");
        }
        Map<String, Object> bean = houseOf(c);
        for (String k : new String[]{"detailedAddress", "housType", "serialnumber", "parkremark", "money",
                "beginmonthTime", "endmonthTime", "timetype", "beginDayTime", "endDayTime"}) {
            bean.put(k, c.get(k));
        }
        bean.put("thecontact", c.get("name"));
        bean.put("contact", c.get("phone"));
        return ok(bean);
    }

    /**
     * Publishes (carportId null) or edits a short-term space (feeType 1 per use, 2 per hour). A
     * new one gets a weekly rule with every day off, and answers its carportId.
     */
    private static Object saveShort(XparkServer.Req req, String carportId) {
        String userid = req.get("userid");
        Map<String, Object> carport = null;
        if (carportId != null) {
            carport = Store.find("carports", "carportId", carportId);
            if (carport == null || num(carport, "rentoutType") != 1 || !userid.equals(String.valueOf(carport.get("userid")))) {
                return fail("车位不存在");
            }
        }
        Map<String, Object> hous = Store.find("houses", "housId", req.get("housId"));
        if (Store.find("users", "userid", userid) == null) {
            return fail("请先登录");
        }
        if (hous == null) {
            return fail("请选择所在停车场/小区");
        }
        int feeType = req.getInt("feeType", 0);
        if (feeType != 1 && feeType != 2) {
            return fail("请选择收费方式");
        }
        double price;
        try {
            price = Double.parseDouble(req.get("money"));
        } catch (NumberFormatException e) {
            return fail("价格有误");
        }
        if (carport == null) {
            carport = newSpace(userid, hous, 1);
            carport.put("photos", photos(req.get("Invidualimg"), req.get("invimg")));
            Map<String, Object> rule = Store.row("weekid", Store.nextId(), "carportId", carport.get("carportId"));
            for (String day : DAYS) {
                rule.put(day + "_begin", "00:00:00");
                rule.put(day + "_end", "00:00:00");
            }
            Store.insert("weekrules", rule);
        }
        carport.put("housId", hous.get("housId"));
        carport.put("lng", hous.get("lng"));
        carport.put("lat", hous.get("lat"));
        carport.put("housType", req.get("housType"));
        carport.put("serialnumber", req.get("serialnumber"));
        carport.put("detailedAddress", req.get("detailedAddress"));
        carport.put("parkremark", req.get("parkremark"));
        carport.put("name", req.get("contacts"));
        carport.put("phone", req.get("information"));
        carport.put("feeType", feeType);
        carport.put("money", price);
        return ok(Store.row("carportId", carport.get("carportId")));
    }

    private static Object getShort(XparkServer.Req req) {
        Map<String, Object> c = Store.find("carports", "carportId", req.get("carportId"));
        if (c == null || num(c, "rentoutType") != 1) {
            return fail("车位不存在");
        }
        Map<String, Object> bean = houseOf(c);
        for (String k : new String[]{"detailedAddress", "housType", "serialnumber", "parkremark", "money", "feeType"}) {
            bean.put(k, c.get(k));
        }
        bean.put("contacts", c.get("name"));
        bean.put("information", c.get("phone"));
        return ok(bean);
    }

    private static Map<String, Object> newSpace(String userid, Map<String, Object> hous, int rentoutType) {
        return Store.insert("carports", Store.row("carportId", Store.nextId(), "userid", userid,
                "rentoutType", rentoutType, "status", 0, "feeType", 0, "releaseTime", System.currentTimeMillis()));
    }

    /** The pictures sent (Base64 JPEG); "1" stands for an empty slot. */
    private static List<String> photos(String... sent) {
        List<String> photos = new ArrayList<>();
        for (String p : sent) {
            if (!p.isEmpty() && !p.equals("1")) {
                photos.add(p);
            }
        }
        return photos;
    }

    private static Map<String, Object> houseOf(Map<String, Object> carport) {
        Map<String, Object> hous = Store.find("houses", "housId", carport.get("housId"));
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("housId", carport.get("housId"));
        bean.put("housName", hous == null ? "" : hous.get("housName"));
        bean.put("housAddress", hous == null ? "" : hous.get("housAddress"));
        return bean;
    }

    private static Object weekRule(XparkServer.Req req) {
        Map<String, Object> carport = Store.find("carports", "carportId", req.get("carportId"));
        if (carport == null || num(carport, "rentoutType") != 1) {
            return fail("车位不存在");
        }
        Map<String, Object> rule = Store.find("weekrules", "carportId", carport.get("carportId"));
        if (rule == null) {
            return fail("该车位没有时间规则");
        }
        return ok(rule);
    }

    /**
     * Sets the 14 times ("HH:mm:ss"; an end of 23:59:00 stands for 24:00). Days that have their
     * own hour slots (set in the day view, or booked) keep them; the others follow the new rule.
     */
    private static Object updateWeekRule(XparkServer.Req req) {
        Map<String, Object> rule = Store.find("weekrules", "weekid", req.get("weekid"));
        if (rule == null) {
            return fail("时间规则不存在");
        }
        for (String day : DAYS) {
            String b = req.get(day + "_begin");
            String e = req.get(day + "_end");
            if (!b.matches(TIME + ":00") || !e.matches(TIME + ":00")) {
                return fail("时间格式有误");
            }
            if (b.compareTo(e) > 0) {
                return fail("开始时间须早于结束时间");
            }
        }
        for (String day : DAYS) {
            rule.put(day + "_begin", req.get(day + "_begin"));
            rule.put(day + "_end", req.get(day + "_end"));
        }
        return ok(null);
    }

    /** day: DayActivity's DayBean as JSON. Booked hours (2) cannot be changed, nor others made booked. */
    @SuppressWarnings("unchecked")
    private static Object updateHours(XparkServer.Req req) {
        Map<String, Object> bean;
        try {
            bean = new Gson().fromJson(req.get("day"), Map.class);
        } catch (JsonSyntaxException e) {
            bean = null;
        }
        if (bean == null) {
            return fail("时段有误");
        }
        Map<String, Object> carport = Store.find("carports", "carportId", bean.get("carportId"));
        if (carport == null || num(carport, "rentoutType") != 1) {
            return fail("车位不存在");
        }
        String day = String.valueOf(bean.get("day"));
        try {
            parse("yyyy-MM-dd", day);
        } catch (ParseException e) {
            return fail("日期格式有误");
        }
        if (day.compareTo(format("yyyy-MM-dd", System.currentTimeMillis())) < 0) {
            return fail("日期已过");
        }
        int[] states = new int[24];
        int[] now = ReserveApi.hours(carport, day);
        for (int h = 0; h < 24; h++) {
            states[h] = (int) num(bean, slotKey(h));
            if (states[h] < 0 || states[h] > 2 || (states[h] == 2) != (now[h] == 2)) {
                return fail("已预约的时段不可修改");
            }
        }
        Map<String, Object> row = ReserveApi.dayRow(carport, day);
        for (int h = 0; h < 24; h++) {
            row.put(slotKey(h), states[h]);
        }
        return ok(null);
    }

    /** My spaces, newest first, pageSize a page from pageIndex 1. */
    private static Object mySpaces(XparkServer.Req req) {
        List<Map<String, Object>> mine = Store.findAll("carports", "userid", req.get("userid"));
        Collections.reverse(mine);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : mine) {
            Map<String, Object> row = houseOf(c);
            row.remove("housId");
            row.put("carportId", c.get("carportId"));
            row.put("rentoutType", String.valueOf((int) num(c, "rentoutType")));
            rows.add(row);
        }
        Map<String, Object> page = page(rows, req);
        page.put("previousPage", (int) page.remove("pageIndex") > 1);
        return ok(page);
    }

    /** Takes a space off offer, with its rule and its days. */
    private static Object deleteSpace(XparkServer.Req req) {
        Map<String, Object> carport = Store.find("carports", "carportId", req.get("carportId"));
        if (carport == null) {
            return fail("车位不存在");
        }
        Object id = carport.get("carportId");
        Store.table("carports").remove(carport);
        Store.table("weekrules").removeIf(r -> id.equals(r.get("carportId")));
        Store.table("carport_days").removeIf(r -> id.equals(r.get("carportId")));
        return ok(null);
    }

    private static Object ordersOnMySpaces(XparkServer.Req req, int rentoutType) {
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> orders = Store.findAll("carport_orders", "ownerid", req.get("userid"));
        Collections.reverse(orders);
        for (Map<String, Object> o : orders) {
            if (num(o, "rentoutType") == rentoutType) {
                rows.add(Store.row("orderId", o.get("orderId"), "carNo", o.get("carNo"),
                        "phone", driverPhone(o), "order_state", o.get("order_state")));
            }
        }
        return ok(page(rows, req));
    }

    /** The order, its times in epoch ms: the rented period, or the day's booked hours. */
    private static Object orderOnMySpace(XparkServer.Req req, int rentoutType) {
        Map<String, Object> o = Store.find("carport_orders", "orderId", req.get("orderId"));
        if (o == null || num(o, "rentoutType") != rentoutType) {
            return fail("订单不存在");
        }
        long begin;
        long end;
        if (rentoutType == 0) {
            begin = (long) num(o, "beginmonthTime");
            end = (long) num(o, "endmonthTime");
        } else {
            long day = (long) num(o, "rentDate");
            begin = day + hour(o, "beginTime") * 3600_000L;
            end = day + hour(o, "endTime") * 3600_000L;
        }
        return ok(Store.row("orderId", o.get("orderId"), "orderNum", o.get("orderNum"), "carNo", o.get("carNo"),
                "phone", driverPhone(o), "order_state", o.get("order_state"), "beginTime", begin, "endTime", end));
    }

    private static Object accept(XparkServer.Req req) {
        Map<String, Object> o = Store.find("carport_orders", "orderNum", req.get("orderNum"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (num(o, "order_state") != 0) {
            return fail("该订单已处理");
        }
        o.put("order_state", 1);
        return ok(null);
    }

    /** Refuses a new order: its hours open again (the space, for a long-term one); a balance payment goes back. */
    private static Object refuse(XparkServer.Req req) {
        Map<String, Object> o = Store.find("carport_orders", "orderNum", req.get("orderNum"));
        if (o == null) {
            return fail("订单不存在");
        }
        if (num(o, "order_state") != 0) {
            return fail("该订单已处理");
        }
        o.put("order_state", 2);
        Map<String, Object> carport = Store.find("carports", "carportId", o.get("carportId"));
        if (carport != null && num(o, "rentoutType") == 0) {
            carport.put("status", 0);
        } else if (carport != null) {
            Map<String, Object> slots = ReserveApi.dayRow(carport, format("yyyy-MM-dd", (long) num(o, "rentDate")));
            for (int h = hour(o, "beginTime"); h < hour(o, "endTime"); h++) {
                slots.put(slotKey(h), 1);
            }
        }
        Map<String, Object> driver = Store.find("users", "userid", o.get("userid"));
        if (num(o, "payType") == 3 && driver != null) {
            double paid = num(o, "countMoney");
            driver.put("balance", money(num(driver, "balance") + paid));
            Store.insert("transactions", Store.row("userid", driver.get("userid"), "tradeType", "退款",
                    "tradeTime", System.currentTimeMillis(), "tradeMoney", paid));
        }
        return ok(null);
    }

    private static int hour(Map<String, Object> order, String key) {
        return Integer.parseInt(String.valueOf(order.get(key)).split(":")[0]);
    }

    private static Object driverPhone(Map<String, Object> order) {
        Map<String, Object> driver = Store.find("users", "userid", order.get("userid"));
        return driver == null ? "" : driver.get("phone");
    }

    /** One page of rows: list, pageIndex and nextPage. */
    private static Map<String, Object> page(List<Map<String, Object>> rows, XparkServer.Req req) {
        int index = Math.max(1, req.getInt("pageIndex", 1));
        int size = Math.max(1, req.getInt("pageSize", 10));
        int from = Math.min(rows.size(), (index - 1) * size);
        int to = Math.min(rows.size(), from + size);
        return Store.row("list", new ArrayList<>(rows.subList(from, to)), "pageIndex", index, "nextPage", to < rows.size());
    }
}
