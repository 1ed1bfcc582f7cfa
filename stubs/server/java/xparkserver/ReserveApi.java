/*
 * Backend replacement, reserving: the user's plates, public car parks (table "parks": fees,
 * deposit) and their orders ("park_orders"), private spaces ("carports", in the compounds of
 * "houses"; rentoutType 1 short-term, 0 long-term) with the owner's weekly rules ("weekrules")
 * and the hour slots of single days ("carport_days"), and their orders ("carport_orders").
 * Hour slot states: 0 closed, 1 open, 2 booked. Order payType 0 is unpaid (3 paid by balance);
 * order_state 0 is new, 2 refused or expired.
 */
package xparkserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static xparkserver.XparkServer.fail;
import static xparkserver.XparkServer.ok;
import static xparkserver.XparkServer.route;

public class ReserveApi {
    private static final String SHAREBO = AuthApi.SHAREBO;
    private static final String[] WEEKDAYS = {"sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"};

    static void register() {
        route(SHAREBO + "carinfo/getcarno.do", ReserveApi::carPlates);
        route(SHAREBO + "order/rcFee.do", ReserveApi::rcFee);
        route(SHAREBO + "order/addParkOrder.do", ReserveApi::addParkOrder);
        route(SHAREBO + "order/getParkDetails.do", ReserveApi::parkOrderDetail);
        route(SHAREBO + "park/getMonth.do", ReserveApi::month);
        route(SHAREBO + "park/getDay.do", ReserveApi::day);
        route(SHAREBO + "order/addTempOrder.do", ReserveApi::addTempOrder);
        route(SHAREBO + "order/addLongCarPort.do", ReserveApi::addLongOrder);
        route(SHAREBO + "order/getTempOrderDetails.do", req -> carportOrderDetail(req, 1));
        route(SHAREBO + "order/getLongRentOrderDetails.do", req -> carportOrderDetail(req, 0));
    }

    private static Object carPlates(XparkServer.Req req) {
        List<Map<String, Object>> plates = new ArrayList<>();
        for (Map<String, Object> car : Store.findAll("cars", "userid", req.get("userid"))) {
            plates.add(Store.row("carId", car.get("carId"), "carNo", car.get("carNo")));
        }
        return ok(plates);
    }

    private static Object rcFee(XparkServer.Req req) {
        Map<String, Object> park = Store.find("parks", "parkId", req.get("parkId"));
        if (park == null) {
            return fail("停车场不存在");
        }
        return ok(Store.row("reservationfee", num(park, "reservationfee"), "cash", num(park, "cash")));
    }

    /** Times come as "yyyy-MM-dd HH:mm"; the total is reservation fee + deposit + thank-you fee. */
    private static Object addParkOrder(XparkServer.Req req) {
        String userid = req.get("userid");
        Map<String, Object> park = Store.find("parks", "parkId", req.get("parkId"));
        if (Store.find("users", "userid", userid) == null) {
            return fail("请先登录");
        }
        if (park == null) {
            return fail("停车场不存在");
        }
        if (num(park, "parkstate") != 0) {
            return fail("该停车场暂无空余车位");
        }
        if (req.get("carNo").isEmpty()) {
            return fail("请选择车牌");
        }
        long begin;
        long end;
        try {
            begin = parse("yyyy-MM-dd HH:mm", req.get("beginTime"));
            end = parse("yyyy-MM-dd HH:mm", req.get("endTime"));
        } catch (ParseException e) {
            return fail("时间格式有误");
        }
        if (end <= begin) {
            return fail("结束时间须晚于开始时间");
        }
        if (end <= System.currentTimeMillis()) {
            return fail("预约时间已过");
        }
        double thankFee = req.get("thankFee").isEmpty() ? 0 : Double.parseDouble(req.get("thankFee"));
        if (thankFee < 0) {
            return fail("感谢费有误");
        }
        double reservationFee = num(park, "reservationfee");
        double cash = num(park, "cash");
        String orderId = Store.nextId();
        Store.insert("park_orders", Store.row("orderId", orderId, "orderNum", orderNum(orderId), "userid", userid,
                "parkId", park.get("parkId"), "parkName", park.get("parkName"), "parkAddress", park.get("parkAddress"),
                "carNo", req.get("carNo"), "beginTime", begin, "endTime", end, "reservationFee", reservationFee,
                "cash", cash, "thankFee", thankFee, "countMoney", money(reservationFee + cash + thankFee),
                "payType", 0, "order_state", 0, "placeorde_time", System.currentTimeMillis()));
        return ok(Store.row("orderId", orderId));
    }

    private static Object parkOrderDetail(XparkServer.Req req) {
        Map<String, Object> o = Store.find("park_orders", "orderId", req.get("orderId"));
        if (o == null) {
            return fail("订单不存在");
        }
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : new String[]{"orderId", "orderNum", "parkName", "parkAddress", "payType", "order_state",
                "beginTime", "endTime", "reservationFee", "cash", "thankFee", "countMoney"}) {
            d.put(k, o.get(k));
        }
        return ok(d);
    }

    /** The days of a month ("yyyy-MM", month may lack its zero): open (isdisable) when it has a free hour and is not past. */
    private static Object month(XparkServer.Req req) {
        Map<String, Object> carport = Store.find("carports", "carportId", req.get("carportId"));
        if (carport == null) {
            return fail("车位不存在");
        }
        String[] ym = req.get("strDate").split("-");
        int year;
        int month;
        try {
            year = Integer.parseInt(ym[0]);
            month = Integer.parseInt(ym[1]);
        } catch (RuntimeException e) {
            return fail("日期格式有误");
        }
        String today = format("yyyy-MM-dd", System.currentTimeMillis());
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<Map<String, Object>> rd = new ArrayList<>();
        for (int d = 1; d <= days; d++) {
            String day = String.format("%04d-%02d-%02d", year, month, d);
            boolean notPast = day.compareTo(today) >= 0;
            boolean free = false;
            for (int state : hours(carport, day)) {
                free |= state == 1;
            }
            rd.add(Store.row("day", d, "isdisable", notPast && free, "iste", notPast));
        }
        return ok(Store.row("year", year, "month", month, "rd", rd));
    }

    private static Object day(XparkServer.Req req) {
        Map<String, Object> carport = Store.find("carports", "carportId", req.get("carportId"));
        if (carport == null) {
            return fail("车位不存在");
        }
        String day = req.get("day");
        if (!day.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return fail("日期格式有误");
        }
        int[] hours = hours(carport, day);
        Map<String, Object> bean = new LinkedHashMap<>();
        for (int h = 0; h < 24; h++) {
            bean.put(slotKey(h), hours[h]);
        }
        return ok(bean);
    }

    /** Books hours beginTime to endTime ("HH:mm", whole hours) of day; each must be open. */
    private static Object addTempOrder(XparkServer.Req req) {
        String userid = req.get("userId");
        Map<String, Object> carport = Store.find("carports", "carportId", req.get("carportId"));
        if (Store.find("users", "userid", userid) == null) {
            return fail("请先登录");
        }
        if (carport == null || num(carport, "rentoutType") != 1) {
            return fail("车位不存在");
        }
        if (req.get("carNo").isEmpty()) {
            return fail("请选择车牌");
        }
        String day = req.get("day");
        int begin;
        int end;
        long rentDate;
        try {
            rentDate = parse("yyyy-MM-dd", day);
            begin = Integer.parseInt(req.get("beginTime").split(":")[0]);
            end = Integer.parseInt(req.get("endTime").split(":")[0]);
        } catch (ParseException | RuntimeException e) {
            return fail("时间格式有误");
        }
        if (begin < 0 || end > 24 || begin >= end) {
            return fail("时间格式有误");
        }
        if (day.compareTo(format("yyyy-MM-dd", System.currentTimeMillis())) < 0) {
            return fail("日期已过");
        }
        int[] hours = hours(carport, day);
        for (int h = begin; h < end; h++) {
            if (hours[h] != 1) {
                return fail("所选时段不可预约");
            }
        }
        Map<String, Object> slots = dayRow(carport, day);
        for (int h = begin; h < end; h++) {
            slots.put(slotKey(h), 2);
        }
        int feeType = (int) num(carport, "feeType");
        double price = num(carport, "money");
        Map<String, Object> hous = Store.find("houses", "housId", carport.get("housId"));
        String orderId = Store.nextId();
        Store.insert("carport_orders", Store.row("orderId", orderId, "orderNum", orderNum(orderId), "userid", userid,
                "carportId", carport.get("carportId"), "ownerid", carport.get("userid"), "rentoutType", 1,
                "housName", hous.get("housName"), "housAddress", hous.get("housAddress"), "carNo", req.get("carNo"),
                "rentDate", rentDate, "beginTime", String.format("%02d:00:00", begin),
                "endTime", String.format("%02d:00:00", end), "feeType", feeType, "money", price,
                "countMoney", money(feeType == 1 ? price : price * (end - begin)),
                "payType", 0, "order_state", 0, "placeorde_time", System.currentTimeMillis()));
        return ok(Store.row("orderId", orderId));
    }

    /**
     * Rents a long-term space for what is left of its offered period (from today at the earliest),
     * a month's rent for each calendar month it touches; the space is then taken.
     */
    private static Object addLongOrder(XparkServer.Req req) {
        String userid = req.get("userId");
        Map<String, Object> carport = Store.find("carports", "carportId", req.get("carportId"));
        if (Store.find("users", "userid", userid) == null) {
            return fail("请先登录");
        }
        if (carport == null || num(carport, "rentoutType") != 0) {
            return fail("车位不存在");
        }
        if (num(carport, "status") != 0) {
            return fail("该车位已被预约");
        }
        if (req.get("carNo").isEmpty()) {
            return fail("请选择车牌");
        }
        long today;
        try {
            today = parse("yyyy-MM-dd", format("yyyy-MM-dd", System.currentTimeMillis()));
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
        long begin = Math.max((long) num(carport, "beginmonthTime"), today);
        long end = (long) num(carport, "endmonthTime");
        if (begin > end) {
            return fail("该车位已过出租期");
        }
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(begin);
        Calendar e = Calendar.getInstance();
        e.setTimeInMillis(end);
        int months = (e.get(Calendar.YEAR) - b.get(Calendar.YEAR)) * 12 + e.get(Calendar.MONTH) - b.get(Calendar.MONTH) + 1;
        double rent = num(carport, "money");
        Map<String, Object> hous = Store.find("houses", "housId", carport.get("housId"));
        carport.put("status", 1);
        String orderId = Store.nextId();
        Store.insert("carport_orders", Store.row("orderId", orderId, "orderNum", orderNum(orderId), "userid", userid,
                "carportId", carport.get("carportId"), "ownerid", carport.get("userid"), "rentoutType", 0,
                "housName", hous.get("housName"), "housAddress", hous.get("housAddress"), "carNo", req.get("carNo"),
                "beginmonthTime", begin, "endmonthTime", end, "money", rent, "countMoney", money(rent * months),
                "payType", 0, "order_state", 0, "placeorde_time", System.currentTimeMillis()));
        return ok(Store.row("orderId", orderId));
    }

    private static Object carportOrderDetail(XparkServer.Req req, int rentoutType) {
        Map<String, Object> o = Store.find("carport_orders", "orderId", req.get("orderId"));
        if (o == null || num(o, "rentoutType") != rentoutType) {
            return fail("订单不存在");
        }
        String[] keys = rentoutType == 1
                ? new String[]{"orderId", "orderNum", "housName", "housAddress", "carNo", "countMoney", "rentDate",
                "beginTime", "endTime", "feeType", "money", "payType", "order_state"}
                : new String[]{"orderId", "orderNum", "housName", "housAddress", "carNo", "countMoney",
                "beginmonthTime", "endmonthTime", "money", "payType", "order_state", "placeorde_time"};
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : keys) {
            d.put(k, o.get(k));
        }
        // The owner's phone, for the renter's order detail.
        Map<String, Object> carport = Store.find("carports", "carportId", o.get("carportId"));
        d.put("phone", carport == null ? "" : carport.get("phone"));
        return ok(d);
    }

    /** DayBean's name for the slot from hour h: hours_24 is 00:00~01:00, hours_01 is 01:00~02:00. */
    static String slotKey(int h) {
        return String.format("hours_%02d", h == 0 ? 24 : h);
    }

    /** The 24 slot states of a space on day: the day's own row if it has one, else its weekly rule. */
    static int[] hours(Map<String, Object> carport, String day) {
        Map<String, Object> row = findDay(carport, day);
        int[] hours = new int[24];
        if (row != null) {
            for (int h = 0; h < 24; h++) {
                hours[h] = (int) num(row, slotKey(h));
            }
            return hours;
        }
        Map<String, Object> rule = Store.find("weekrules", "carportId", carport.get("carportId"));
        if (rule == null) {
            return hours;
        }
        Calendar c = Calendar.getInstance();
        try {
            c.setTimeInMillis(parse("yyyy-MM-dd", day));
        } catch (ParseException e) {
            return hours;
        }
        String weekday = WEEKDAYS[c.get(Calendar.DAY_OF_WEEK) - 1];
        int from = minutes(String.valueOf(rule.get(weekday + "_begin")));
        String endText = String.valueOf(rule.get(weekday + "_end"));
        // WeekActivity sends an end of 24:00 as 23:59:00.
        int to = endText.startsWith("23:59") ? 24 * 60 : minutes(endText);
        for (int h = 0; h < 24; h++) {
            hours[h] = h * 60 >= from && (h + 1) * 60 <= to ? 1 : 0;
        }
        return hours;
    }

    private static Map<String, Object> findDay(Map<String, Object> carport, String day) {
        for (Map<String, Object> row : Store.findAll("carport_days", "carportId", carport.get("carportId"))) {
            if (day.equals(row.get("day"))) {
                return row;
            }
        }
        return null;
    }

    /** The day's own row, made from the weekly rule when it has none yet. */
    static Map<String, Object> dayRow(Map<String, Object> carport, String day) {
        Map<String, Object> row = findDay(carport, day);
        if (row == null) {
            int[] hours = hours(carport, day);
            row = Store.row("carportId", carport.get("carportId"), "day", day);
            for (int h = 0; h < 24; h++) {
                row.put(slotKey(h), hours[h]);
            }
            Store.insert("carport_days", row);
        }
        return row;
    }

    private static int minutes(String hhmm) {
        try {
            String[] p = hhmm.split(":");
            return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static double num(Map<String, Object> row, String key) {
        Object v = row.get(key);
        return v instanceof Number ? ((Number) v).doubleValue() : v == null ? 0 : Double.parseDouble(String.valueOf(v));
    }

    static double money(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    private static String orderNum(String orderId) {
        return "XP" + format("yyyyMMddHHmmss", System.currentTimeMillis()) + orderId;
    }

    private static long parse(String pattern, String text) throws ParseException {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setLenient(false);
        return f.parse(text).getTime();
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }
}
