/*
 * Backend replacement, the older version's car parks: favourites, reservations, park
 * administration and duty status, on the enjoy-parking and sharepark paths (answers in the shapes
 * OldApi describes).
 *
 * The car parks are the rows of "parks" that the app reserves and maps; the older version's park
 * record is read from them: name = parkName, address = parkAddress, entry_address = entryAddress,
 * type from parkType ("地面停车场" is "地上"), price "n 元/小时" or "n 元/次" from parkprice and
 * chargeType, status from parkstate (older status 0 free, 1 few, 2 full; parkstate 0 free, 2 few,
 * 1 full, as the app's map colours them); the older version's own fields are the park columns
 * category (sent as "city"), capacity, carnum (property spaces), is_cooperate ("合作" or not),
 * password (md5, the park account's) and adminid (who entered it).
 * Favourites are the rows of "favourites" with carType 1 (a car park); each gets a favId when first
 * listed. Reservations ("reservations": id, userid, parkId, plateNo, start, end in epoch ms,
 * state "reserved", "cancelled" or "refused") are ongoing until their end, then finished.
 * Staff: users columns parkId (the park they work at, linked by a park admin: is_admin "1" or
 * "3") and dutyState ("Y" on duty, "N" off); "park_states" records each status a staff member sets
 * (parkId, userid, time, statetype).
 */
package xparkserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static xparkserver.OldApi.ERR_INPUT;
import static xparkserver.OldApi.ERR_NO_USER;
import static xparkserver.OldApi.ep;
import static xparkserver.OldApi.fail;
import static xparkserver.OldApi.ok;
import static xparkserver.OldApi.user;
import static xparkserver.XparkServer.route;

public class OldParkApi {
    private static final String SP = "/sharepark/";
    static final int ERR_NO_PARK = 4006;
    static final int ERR_NOT_RESERVABLE = 4007;
    static final int ERR_RESERVED = 4008;
    /** What a park account's password becomes when an admin resets it. */
    static final String DEFAULT_PARK_PASSWORD = "123456";
    private static final Pattern PRICE = Pattern.compile("\\s*(\\d+(?:\\.\\d+)?)\\s*元/(次|小时)\\s*");

    static void register() {
        ep("favorite/list", OldParkApi::favourites);
        ep("favorite/delete", OldParkApi::deleteFavourite);
        ep("park/isAppointment", OldParkApi::isAppointment);
        ep("park/get", OldParkApi::getParkById);
        ep("orderInfo/order", OldParkApi::reserve);
        ep("orderInfo/ongoing", req -> reservations(req, "ongoing"));
        ep("orderInfo/finished", req -> reservations(req, "finished"));
        ep("orderInfo/cancelOrRefuse", req -> reservations(req, "cancelled"));
        ep("park/getParksAddress", OldParkApi::parkAddresses);
        ep("park/getPark", OldParkApi::getParkByAddress);
        ep("park/updateIsCooperation", OldParkApi::updateCooperation);
        ep("park/resetPsw", OldParkApi::resetPassword);
        route(SP + "Park/selectNameOrAddress.action", OldParkApi::searchParks);
        route(SP + "Park/selectOneName.action", OldParkApi::onePark);
        route(SP + "Park/addpark.action", OldParkApi::addPark);
        route(SP + "Park/updatepark.action", OldParkApi::updatePark);
        route(SP + "Park/updateUserid.action", OldParkApi::linkStaff);
        route(SP + "Park/updatenull.action", OldParkApi::unlinkStaff);
        route(SP + "Park/getByUserid.action", OldParkApi::staffPark);
        route(SP + "user/selectOne.action", OldParkApi::userByCode);
        route(SP + "user/selectByparkid.action", OldParkApi::staff);
        route(SP + "user/selectStateBymobile.action", OldParkApi::dutyState);
        route(SP + "user/updateState.action", OldParkApi::setDutyState);
        route(SP + "stateinfo/insert.action", OldParkApi::setStatus);
        route(SP + "stateinfo/selectall.action", OldParkApi::statusRecord);
    }

    // ---- the park record ----

    private static String str(Map<String, Object> row, String key) {
        Object v = row.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    private static String plain(double d) {
        return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }

    private static String type(Map<String, Object> park) {
        String type = str(park, "parkType").replace("停车场", "");
        return type.equals("地面") ? "地上" : type;
    }

    private static String parkType(String type) {
        return type.equals("地上") ? "地面停车场" : type.equals("地下") ? "地下停车场" : type;
    }

    private static String price(Map<String, Object> park) {
        return plain(ReserveApi.num(park, "parkprice")) + " 元/" + (ReserveApi.num(park, "chargeType") == 0 ? "次" : "小时");
    }

    /** parkstate as the older version's status, and back (the two swap "few" and "full"). */
    private static String status(Map<String, Object> park) {
        int state = (int) ReserveApi.num(park, "parkstate");
        return state == 0 ? "0" : state == 2 ? "1" : "2";
    }

    private static int parkstate(String status) {
        return status.equals("0") ? 0 : status.equals("1") ? 2 : 1;
    }

    private static boolean cooperating(Map<String, Object> park) {
        return "合作".equals(park.get("is_cooperate"));
    }

    /** A partner car park that is not full takes reservations. */
    private static boolean reservable(Map<String, Object> park) {
        return cooperating(park) && !status(park).equals("2");
    }

    /** The sharepark record of a park. */
    static Map<String, Object> record(Map<String, Object> park) {
        return Store.row("id", str(park, "parkId"), "name", str(park, "parkName"), "address", str(park, "parkAddress"),
                "entry_address", str(park, "entryAddress"), "city", str(park, "category"), "type", type(park),
                "price", price(park), "is_cooperate", str(park, "is_cooperate"),
                "capacity", (long) ReserveApi.num(park, "capacity"), "carnum", (long) ReserveApi.num(park, "carnum"),
                "status", status(park), "location_x", ReserveApi.num(park, "lng"), "location_y", ReserveApi.num(park, "lat"));
    }

    /** The enjoy-parking record of a park. */
    private static Map<String, Object> info(Map<String, Object> park) {
        return Store.row("id", str(park, "parkId"), "name", str(park, "parkName"), "address", str(park, "parkAddress"),
                "isCooperation", cooperating(park) ? "1" : "0");
    }

    private static Map<String, Object> parkByName(String name) {
        return name.isEmpty() ? null : Store.find("parks", "parkName", name);
    }

    /** The park at the point (longitude x, latitude y), or null. */
    private static Map<String, Object> parkAt(String x, String y) {
        try {
            double lng = Double.parseDouble(x);
            double lat = Double.parseDouble(y);
            for (Map<String, Object> park : Store.table("parks")) {
                if (Math.abs(ReserveApi.num(park, "lng") - lng) < 1e-6 && Math.abs(ReserveApi.num(park, "lat") - lat) < 1e-6) {
                    return park;
                }
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return null;
    }

    private static <T> List<T> page(List<T> all, XparkServer.Req req) {
        int start = Math.max(0, req.getInt("start", 0));
        int limit = Math.max(0, req.getInt("limit", 10));
        return new ArrayList<>(all.subList(Math.min(start, all.size()), Math.min(start + limit, all.size())));
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    // ---- favourites ----

    private static String favId(Map<String, Object> favourite) {
        if (favourite.get("favId") == null) {
            favourite.put("favId", Store.nextId());
        }
        return str(favourite, "favId");
    }

    /** The user's favourite car parks, latest first, a page of them. */
    private static Object favourites(XparkServer.Req req) {
        Map<String, Object> user = user(req.get("mobile"));
        if (user == null) {
            return fail(ERR_NO_USER);
        }
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> f : Store.findAll("favourites", "userid", user.get("userid"))) {
            if (ReserveApi.num(f, "carType") == 1 && Store.find("parks", "parkId", f.get("identifying")) != null) {
                mine.add(f);
            }
        }
        mine.sort(Comparator.comparingDouble(f -> -ReserveApi.num(f, "time")));
        List<Map<String, Object>> parks = new ArrayList<>();
        for (Map<String, Object> f : page(mine, req)) {
            Map<String, Object> park = Store.find("parks", "parkId", f.get("identifying"));
            parks.add(Store.row("id", favId(f), "name", park.get("parkName"), "address", park.get("parkAddress"),
                    "locationX", plain(ReserveApi.num(park, "lng")), "locationY", plain(ReserveApi.num(park, "lat"))));
        }
        return ok("parks", parks);
    }

    private static Object deleteFavourite(XparkServer.Req req) {
        String id = req.get("id");
        boolean removed = !id.isEmpty() && Store.table("favourites").removeIf(f -> id.equals(f.get("favId")));
        return removed ? ok() : fail(ERR_INPUT);
    }

    // ---- reservations ----

    private static Object isAppointment(XparkServer.Req req) {
        Map<String, Object> park = parkAt(req.get("locationX"), req.get("locationY"));
        if (park == null) {
            return fail(ERR_NO_PARK);
        }
        return reservable(park) ? ok() : fail(ERR_NOT_RESERVABLE);
    }

    /** The park by "id", or at the point "locationX"/"locationY". */
    private static Object getParkById(XparkServer.Req req) {
        Map<String, Object> park = req.get("id").isEmpty() ? parkAt(req.get("locationX"), req.get("locationY"))
                : Store.find("parks", "parkId", req.get("id"));
        return park == null ? fail(ERR_NO_PARK) : ok("park", info(park));
    }

    private static boolean ongoing(Map<String, Object> r, long now) {
        return "reserved".equals(r.get("state")) && ReserveApi.num(r, "end") > now;
    }

    /** A reservation for plateNo at parkId from now for the hours (1 to 24) given. */
    private static Object reserve(XparkServer.Req req) {
        Map<String, Object> user = user(req.get("mobile"));
        if (user == null) {
            return fail(ERR_NO_USER);
        }
        Map<String, Object> park = Store.find("parks", "parkId", req.get("parkId"));
        if (park == null) {
            return fail(ERR_NO_PARK);
        }
        if (!reservable(park)) {
            return fail(ERR_NOT_RESERVABLE);
        }
        String plate = req.get("plateNo").trim().toUpperCase();
        int hours;
        try {
            hours = req.getInt("hours", 0);
        } catch (NumberFormatException e) {
            hours = 0;
        }
        if (plate.isEmpty() || hours < 1 || hours > 24) {
            return fail(ERR_INPUT);
        }
        long now = System.currentTimeMillis();
        for (Map<String, Object> r : Store.findAll("reservations", "plateNo", plate)) {
            if (ongoing(r, now)) {
                return fail(ERR_RESERVED);
            }
        }
        Store.insert("reservations", Store.row("id", Store.nextId(), "userid", user.get("userid"),
                "parkId", park.get("parkId"), "plateNo", plate, "start", now, "end", now + hours * 3600_000L,
                "state", "reserved"));
        return ok();
    }

    /** The user's reservations of one kind (ongoing, finished, cancelled or refused), latest first. */
    private static Object reservations(XparkServer.Req req, String kind) {
        Map<String, Object> user = user(req.get("mobile"));
        if (user == null) {
            return fail(ERR_NO_USER);
        }
        long now = System.currentTimeMillis();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> r : Store.findAll("reservations", "userid", user.get("userid"))) {
            boolean reserved = "reserved".equals(r.get("state"));
            boolean of = kind.equals("ongoing") ? ongoing(r, now)
                    : kind.equals("finished") ? reserved && !ongoing(r, now) : !reserved;
            if (of) {
                found.add(r);
            }
        }
        found.sort(Comparator.comparingDouble(r -> -ReserveApi.num(r, "start")));
        List<Map<String, Object>> orders = new ArrayList<>();
        for (Map<String, Object> r : page(found, req)) {
            Map<String, Object> park = Store.find("parks", "parkId", r.get("parkId"));
            List<Map<String, Object>> parks = new ArrayList<>();
            parks.add(Store.row("name", park == null ? "" : park.get("parkName")));
            orders.add(Store.row("plateNo", r.get("plateNo"),
                    "parkStartTime", format("yyyy-MM-dd HH:mm", (long) ReserveApi.num(r, "start")),
                    "parkEndTime", format("yyyy-MM-dd HH:mm", (long) ReserveApi.num(r, "end")), "park", parks));
        }
        return ok("orders", orders);
    }

    // ---- park administration (enjoy-parking) ----

    private static Object parkAddresses(XparkServer.Req req) {
        String text = req.get("address").trim();
        List<Map<String, Object>> lists = new ArrayList<>();
        for (Map<String, Object> park : Store.table("parks")) {
            if (!text.isEmpty() && str(park, "parkAddress").contains(text)) {
                lists.add(Store.row("address", park.get("parkAddress")));
            }
        }
        return ok("lists", lists);
    }

    /** The park with the address, else the first whose address holds it. */
    private static Object getParkByAddress(XparkServer.Req req) {
        String text = req.get("address").trim();
        Map<String, Object> park = text.isEmpty() ? null : Store.find("parks", "parkAddress", text);
        for (Map<String, Object> p : Store.table("parks")) {
            if (park == null && !text.isEmpty() && str(p, "parkAddress").contains(text)) {
                park = p;
            }
        }
        return park == null ? fail(ERR_NO_PARK) : ok("park", info(park));
    }

    private static Object updateCooperation(XparkServer.Req req) {
        Map<String, Object> park = Store.find("parks", "parkId", req.get("id"));
        String value = req.get("isCooperation");
        if (park == null) {
            return fail(ERR_NO_PARK);
        }
        if (!value.equals("1") && !value.equals("0")) {
            return fail(ERR_INPUT);
        }
        park.put("is_cooperate", value.equals("1") ? "合作" : "不合作");
        return ok();
    }

    private static Object resetPassword(XparkServer.Req req) {
        Map<String, Object> park = Store.find("parks", "parkId", req.get("parkId"));
        if (park == null) {
            return fail(ERR_NO_PARK);
        }
        park.put("password", AuthApi.md5(DEFAULT_PARK_PASSWORD));
        return ok();
    }

    // ---- park administration (sharepark) ----

    private static Map<String, Object> success(boolean success) {
        return Store.row("success", success);
    }

    private static boolean admin(Map<String, Object> user) {
        return user != null && ("1".equals(str(user, "is_admin")) || "3".equals(str(user, "is_admin")));
    }

    private static Object searchParks(XparkServer.Req req) {
        String name = req.get("name").trim();
        String address = req.get("address").trim();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> park : Store.table("parks")) {
            if (!name.isEmpty() && str(park, "parkName").contains(name)
                    || !address.isEmpty() && str(park, "parkAddress").contains(address)) {
                found.add(record(park));
            }
        }
        return Store.row("success", found);
    }

    private static Object onePark(XparkServer.Req req) {
        Map<String, Object> park = parkByName(req.get("name"));
        return Store.row("success", park == null ? null : record(park));
    }

    /**
     * Writes the form's fields to park: capacity and property spaces whole numbers (no more
     * property spaces than spaces), price "n 元/次" or "n 元/小时"; false (nothing written) when one
     * is not so.
     */
    private static boolean write(Map<String, Object> park, XparkServer.Req req) {
        Matcher price = PRICE.matcher(req.get("price"));
        long capacity;
        long carnum;
        try {
            capacity = Long.parseLong(req.get("capacity"));
            carnum = Long.parseLong(req.get("carnum"));
        } catch (NumberFormatException e) {
            return false;
        }
        if (!price.matches() || capacity < 0 || carnum < 0 || carnum > capacity || req.get("address").trim().isEmpty()
                || req.get("type").isEmpty() || req.get("city").isEmpty() || req.get("is_cooperate").isEmpty()) {
            return false;
        }
        double money = Double.parseDouble(price.group(1));
        boolean perUse = price.group(2).equals("次");
        park.put("parkAddress", req.get("address").trim());
        park.put("entryAddress", req.get("entry_address").trim());
        park.put("category", req.get("city"));
        park.put("parkType", parkType(req.get("type")));
        park.put("capacity", capacity);
        park.put("carnum", carnum);
        park.put("parkprice", money);
        park.put("chargeType", perUse ? 0 : 1);
        park.put("feeModel", (perUse ? "每次" : "每小时") + plain(money) + "元");
        park.put("is_cooperate", req.get("is_cooperate"));
        return true;
    }

    /** A new car park, entered by a park admin; its name must be new and its address one the map knows. */
    private static Object addPark(XparkServer.Req req) {
        Map<String, Object> user = user(req.get("mobil"));
        String name = req.get("name").trim();
        double[] point = MapApi.locate(req.get("address"));
        if (!admin(user) || name.isEmpty() || parkByName(name) != null || point == null) {
            return success(false);
        }
        Map<String, Object> park = Store.row("parkId", Store.nextId(), "parkName", name, "shouldstop", "00:00-24:00",
                "parkstate", 0, "reservationfee", 0.0, "cash", 0.0, "lng", point[0], "lat", point[1],
                "adminid", user.get("userid"));
        if (!write(park, req)) {
            return success(false);
        }
        Store.insert("parks", park);
        return success(true);
    }

    /** The park named name gets the form's fields; a new address must be one the map knows (the park moves there). */
    private static Object updatePark(XparkServer.Req req) {
        Map<String, Object> park = parkByName(req.get("name"));
        if (park == null) {
            return success(false);
        }
        boolean moved = !req.get("address").trim().equals(park.get("parkAddress"));
        double[] point = moved ? MapApi.locate(req.get("address")) : null;
        if (moved && point == null || !write(park, req)) {
            return success(false);
        }
        if (moved) {
            park.put("lng", point[0]);
            park.put("lat", point[1]);
        }
        return success(true);
    }

    /** The user with the invite code (none for an empty code). */
    private static Map<String, Object> byCode(String code) {
        return code.isEmpty() ? null : Store.find("users", "inviteCode", code);
    }

    /** A park admin (mobile) makes the user with invideCode staff of park name; staff of another park are refused. */
    private static Object linkStaff(XparkServer.Req req) {
        Map<String, Object> park = parkByName(req.get("name"));
        Map<String, Object> staff = byCode(req.get("invideCode"));
        if (!admin(user(req.get("mobile"))) || park == null || staff == null) {
            return success(false);
        }
        String at = str(staff, "parkId");
        if (!at.isEmpty() && !at.equals(park.get("parkId"))) {
            return success(false);
        }
        staff.put("parkId", park.get("parkId"));
        return success(true);
    }

    /** A park admin (mobile) takes a staff member of park name off it; they go off duty. */
    private static Object unlinkStaff(XparkServer.Req req) {
        Map<String, Object> park = parkByName(req.get("name"));
        Map<String, Object> staff = byCode(req.get("invideCode"));
        if (!admin(user(req.get("mobile"))) || park == null || staff == null
                || !park.get("parkId").equals(staff.get("parkId"))) {
            return success(false);
        }
        staff.put("parkId", "");
        staff.put("dutyState", "N");
        return success(true);
    }

    private static Object userByCode(XparkServer.Req req) {
        Map<String, Object> user = byCode(req.get("invideCode"));
        return Store.row("result", user == null ? null
                : Store.row("invideCode", user.get("inviteCode"), "name", user.get("username")));
    }

    private static Object staff(XparkServer.Req req) {
        Map<String, Object> park = parkByName(req.get("parkname"));
        List<Map<String, Object>> result = new ArrayList<>();
        if (park != null) {
            for (Map<String, Object> u : Store.findAll("users", "parkId", park.get("parkId"))) {
                result.add(Store.row("name", u.get("username"), "invideCode", u.get("inviteCode")));
            }
        }
        return Store.row("result", result);
    }

    // ---- duty status ----

    /** The park the user works at, or null. */
    private static Map<String, Object> workPark(Map<String, Object> user) {
        return user == null || str(user, "parkId").isEmpty() ? null : Store.find("parks", "parkId", user.get("parkId"));
    }

    private static Object staffPark(XparkServer.Req req) {
        Map<String, Object> park = workPark(user(req.get("mobil")));
        return Store.row("result", park == null ? null : record(park));
    }

    private static Object dutyState(XparkServer.Req req) {
        Map<String, Object> user = user(req.get("mobile"));
        return Store.row("result", user == null ? null : "Y".equals(user.get("dutyState")) ? "Y" : "N");
    }

    /** Staff of a park go on ("Y") or off ("N") duty. */
    private static Object setDutyState(XparkServer.Req req) {
        Map<String, Object> user = user(req.get("mobile"));
        String state = req.get("state");
        if (workPark(user) == null || !state.equals("Y") && !state.equals("N")) {
            return success(false);
        }
        user.put("dutyState", state);
        return success(true);
    }

    /** Staff on duty set their park's status (0 free, 1 few, 2 full); the change is recorded. */
    private static Object setStatus(XparkServer.Req req) {
        Map<String, Object> user = user(req.get("mobile"));
        Map<String, Object> park = workPark(user);
        String type = req.get("statetype");
        if (park == null || !"Y".equals(user.get("dutyState")) || !type.matches("[012]")) {
            return success(false);
        }
        park.put("parkstate", parkstate(type));
        Store.insert("park_states", Store.row("parkId", park.get("parkId"), "userid", user.get("userid"),
                "time", System.currentTimeMillis(), "statetype", type));
        return success(true);
    }

    /** The status changes of the user's park, latest first. */
    private static Object statusRecord(XparkServer.Req req) {
        Map<String, Object> park = workPark(user(req.get("mobile")));
        List<Map<String, Object>> result = new ArrayList<>();
        if (park != null) {
            List<Map<String, Object>> changes = Store.findAll("park_states", "parkId", park.get("parkId"));
            changes.sort(Comparator.comparingDouble(c -> -ReserveApi.num(c, "time")));
            for (Map<String, Object> c : changes) {
                Map<String, Object> who = Store.find("users", "userid", c.get("userid"));
                result.add(Store.row("username", who == null ? "" : who.get("username"),
                        "statetime", format("yyyy-MM-dd HH:mm:ss", (long) ReserveApi.num(c, "time")),
                        "statetype", c.get("statetype")));
            }
        }
        return Store.row("result", result);
    }
}
