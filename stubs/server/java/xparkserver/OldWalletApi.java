/*
 * Backend replacement, the older version's wallet and coupons. Users are found by phone ("mobil" or
 * "mobile"). Money: users.balance (available) and users.freezeBalance (frozen for withdrawals), the
 * same as the app's wallet. Tables: "bankaccounts" (one payout bank account a user: accountname,
 * accountnumber, bankname, bankplace, subbank), "withdrawals" (shared with the app's wallet: wrid,
 * userid, wrMoney, wrtime epoch ms, wrstate 0 = under review, 1 = paid, cashAccount; this version
 * adds bankname, accountnumber and paidtime epoch ms), "transactions" (the balance's movements),
 * "recharges" (top-up orders: orderno, userid, money, time, paid; only the payment service's notice
 * would mark one paid and credit it), "points" (userid, points), "coupons" (id, userid = holder,
 * giver = userid it came from or "", money, description, type, startTime, endTime "yyyy-MM-dd",
 * used), "discounts" (the coupon packet: money), "couponinvites" (userid, phone, time).
 */
package xparkserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static xparkserver.OldApi.ERR_INPUT;
import static xparkserver.OldApi.ERR_NO_USER;
import static xparkserver.OldApi.ep;
import static xparkserver.OldApi.fail;
import static xparkserver.OldApi.ok;
import static xparkserver.XparkServer.route;

public class OldWalletApi {
    private static final String SP = "/sharepark/";
    /** A donation refused: "0" the coupon was given away already, "2" it cannot be given. */
    private static final String GIVEN = "0";
    private static final String REFUSED = "2";

    static void register() {
        route(SP + "account/selectByUserid.action", OldWalletApi::money);
        route(SP + "account/selectDetails.action", OldWalletApi::movements);
        route(SP + "recharge/insert.action", OldWalletApi::recharge);
        route(SP + "Bank/selectByUserid.action", OldWalletApi::bank);
        route(SP + "Bank/insert.action", OldWalletApi::setBank);
        route(SP + "Bank/delete.action", OldWalletApi::deleteBank);
        route(SP + "drawcashInfo/insertDrawcashInfo.action", OldWalletApi::withdraw);
        route(SP + "drawcashInfo/selectByuserid.action", OldWalletApi::withdrawals);
        route(SP + "drawcash/selectdrawid.action", OldWalletApi::withdrawal);
        route(SP + "discount/selectall.action", req -> Store.row("result", Store.table("discounts")));
        ep("points/getPoint", OldWalletApi::points);
        ep("discountRecord/invite", OldWalletApi::invite);
        ep("discountRecord/notUsed", req -> unused(req, false));
        ep("discountRecord/sharedNotUsed", req -> unused(req, true));
        ep("discountRecord/history", req -> history(req, false));
        ep("discountRecord/sharedHistory", req -> history(req, true));
        ep("discountRecord/donate", OldWalletApi::donate);
    }

    private static double num(Map<String, Object> row, String key) {
        Object v = row.get(key);
        return v == null ? 0 : ((Number) v).doubleValue();
    }

    /** Rounds to fen, so sums of yuan amounts stay exact. */
    private static double fen(double yuan) {
        return Math.round(yuan * 100) / 100.0;
    }

    /** The amount sent as text, or 0 when it is not a number. */
    private static double amount(String text) {
        try {
            return fen(Double.parseDouble(text));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    // ---- balance ----

    private static Object money(XparkServer.Req req) {
        Map<String, Object> user = OldApi.user(req.get("mobil"));
        return Store.row("result", user == null ? null
                : Store.row("balance", num(user, "balance"), "freezeMoney", num(user, "freezeBalance")));
    }

    /** The balance's movements, newest first. */
    private static Object movements(XparkServer.Req req) {
        Map<String, Object> user = OldApi.user(req.get("mobil"));
        List<Map<String, Object>> result = new ArrayList<>();
        if (user != null) {
            List<Map<String, Object>> rows = Store.findAll("transactions", "userid", user.get("userid"));
            rows.sort(Comparator.comparingDouble((Map<String, Object> r) -> num(r, "tradeTime")).reversed());
            for (Map<String, Object> r : rows) {
                result.add(Store.row("tradeType", r.get("tradeType"), "tradeTime", (long) num(r, "tradeTime"),
                        "tradeMoney", num(r, "tradeMoney")));
            }
        }
        return Store.row("result", result);
    }

    /** A top-up order, unpaid; the balance does not change until it is paid. */
    private static Object recharge(XparkServer.Req req) {
        Map<String, Object> user = OldApi.user(req.get("mobil"));
        double money = amount(req.get("money"));
        if (user == null || money <= 0) {
            return Store.row("success", false);
        }
        String orderno = "CZ" + Store.nextId();
        Store.insert("recharges", Store.row("orderno", orderno, "userid", user.get("userid"), "money", money,
                "time", System.currentTimeMillis(), "paid", false));
        return Store.row("success", true, "orderno", orderno);
    }

    // ---- bank account and withdrawals ----

    private static Map<String, Object> bankOf(Map<String, Object> user) {
        return Store.find("bankaccounts", "userid", user.get("userid"));
    }

    private static Object bank(XparkServer.Req req) {
        Map<String, Object> user = OldApi.user(req.get("mobil"));
        Map<String, Object> bank = user == null ? null : bankOf(user);
        return Store.row("result", bank == null ? null : Store.row("accountname", bank.get("accountname"),
                "accountnumber", bank.get("accountnumber"), "bankname", bank.get("bankname"),
                "bankplace", bank.get("bankplace"), "subbank", bank.get("subbank")));
    }

    /** Sets (or replaces) the user's bank account; holder, number and bank are needed. */
    private static Object setBank(XparkServer.Req req) {
        Map<String, Object> user = OldApi.user(req.get("mobil"));
        if (user == null || req.get("accountname").isEmpty() || req.get("accountnumber").isEmpty()
                || req.get("bankname").isEmpty()) {
            return Store.row("success", false);
        }
        Store.table("bankaccounts").removeIf(r -> user.get("userid").equals(r.get("userid")));
        Store.insert("bankaccounts", Store.row("userid", user.get("userid"), "accountname", req.get("accountname"),
                "accountnumber", req.get("accountnumber"), "bankname", req.get("bankname"),
                "bankplace", req.get("bankplace"), "subbank", req.get("subbank")));
        return Store.row("success", true);
    }

    private static Object deleteBank(XparkServer.Req req) {
        Map<String, Object> user = OldApi.user(req.get("mobil"));
        boolean removed = user != null
                && Store.table("bankaccounts").removeIf(r -> user.get("userid").equals(r.get("userid")));
        return Store.row("success", removed);
    }

    /**
     * Applies for a withdrawal of "balance" yuan to the user's bank account: refused without an
     * account or past the available balance; the amount moves from available to frozen.
     */
    private static Object withdraw(XparkServer.Req req) {
        Map<String, Object> user = OldApi.user(req.get("mobil"));
        double money = amount(req.get("balance"));
        Map<String, Object> bank = user == null ? null : bankOf(user);
        if (bank == null || money <= 0 || money > num(user, "balance")) {
            return Store.row("success", false);
        }
        user.put("balance", fen(num(user, "balance") - money));
        user.put("freezeBalance", fen(num(user, "freezeBalance") + money));
        Store.insert("withdrawals", Store.row("wrid", Store.nextId(), "userid", user.get("userid"),
                "wrMoney", money, "wrtime", System.currentTimeMillis(), "wrstate", 0,
                "cashAccount", bank.get("accountnumber"), "bankname", bank.get("bankname"),
                "accountnumber", bank.get("accountnumber")));
        return Store.row("success", true);
    }

    private static String text(Map<String, Object> row, String key, Object fallback) {
        Object v = row.get(key);
        return String.valueOf(v == null ? fallback : v);
    }

    /** The user's withdrawals, newest first. */
    private static Object withdrawals(XparkServer.Req req) {
        Map<String, Object> user = OldApi.user(req.get("mobil"));
        List<Map<String, Object>> result = new ArrayList<>();
        if (user != null) {
            List<Map<String, Object>> rows = Store.findAll("withdrawals", "userid", user.get("userid"));
            rows.sort(Comparator.comparingDouble((Map<String, Object> r) -> num(r, "wrtime")).reversed());
            for (Map<String, Object> r : rows) {
                result.add(Store.row("money", num(r, "wrMoney"),
                        "bank", Store.row("bankname", text(r, "bankname", ""),
                                "accountnumber", text(r, "accountnumber", r.get("cashAccount"))),
                        "endtime", (long) num(r, "wrtime"), "drawid", r.get("wrid")));
            }
        }
        return Store.row("result", result);
    }

    /** One withdrawal's times: applied (endtime) and paid (finaltime, equal to endtime until paid). */
    private static Object withdrawal(XparkServer.Req req) {
        Map<String, Object> r = req.get("drawid").isEmpty() ? null : Store.find("withdrawals", "wrid", req.get("drawid"));
        if (r == null) {
            return Store.row("success", null);
        }
        String applied = time((long) num(r, "wrtime"));
        String paid = r.get("paidtime") == null ? applied : time((long) num(r, "paidtime"));
        return Store.row("success", Store.row("endtime", applied, "finaltime", paid));
    }

    /** The plates of the user's cars, whose vehicle licences the user/getInfo answer lists. */
    static List<String> plates(Map<String, Object> user) {
        List<String> plates = new ArrayList<>();
        for (Map<String, Object> car : Store.findAll("cars", "userid", user.get("userid"))) {
            plates.add(String.valueOf(car.get("carNo")));
        }
        return plates;
    }

    // ---- points and coupons ----

    private static Object points(XparkServer.Req req) {
        Map<String, Object> user = OldApi.user(req.get("mobile"));
        if (user == null) {
            return fail(ERR_NO_USER);
        }
        Map<String, Object> row = Store.find("points", "userid", user.get("userid"));
        return ok("data", String.valueOf(row == null ? 0 : (long) num(row, "points")));
    }

    /** Invites the phone sendeeMobile to get coupons; the invitation is kept. */
    private static Object invite(XparkServer.Req req) {
        Map<String, Object> user = OldApi.user(req.get("mobile"));
        String phone = req.get("sendeeMobile");
        if (user == null) {
            return fail(ERR_NO_USER);
        }
        if (phone.isEmpty() || phone.equals(user.get("phone"))) {
            return fail(ERR_INPUT);
        }
        Store.insert("couponinvites", Store.row("userid", user.get("userid"), "phone", phone,
                "time", System.currentTimeMillis()));
        return ok();
    }

    private static boolean received(Map<String, Object> coupon) {
        return !text(coupon, "giver", "").isEmpty();
    }

    private static boolean used(Map<String, Object> coupon) {
        return Boolean.TRUE.equals(coupon.get("used"));
    }

    private static boolean expired(Map<String, Object> coupon) {
        return text(coupon, "endTime", "").compareTo(OldApi.today()) < 0;
    }

    /** The coupons the user holds that were (or were not) received from others. */
    private static List<Map<String, Object>> held(Map<String, Object> user, boolean received) {
        List<Map<String, Object>> held = new ArrayList<>();
        for (Map<String, Object> c : Store.findAll("coupons", "userid", user.get("userid"))) {
            if (received(c) == received) {
                held.add(c);
            }
        }
        return held;
    }

    /** The usable coupons, one group per amount, smallest first. */
    private static Object unused(XparkServer.Req req, boolean received) {
        Map<String, Object> user = OldApi.user(req.get("mobile"));
        if (user == null) {
            return fail(ERR_NO_USER);
        }
        TreeMap<Integer, List<Map<String, Object>>> byMoney = new TreeMap<>();
        for (Map<String, Object> c : held(user, received)) {
            if (!used(c) && !expired(c)) {
                byMoney.computeIfAbsent((int) num(c, "money"), k -> new ArrayList<>()).add(Store.row("id", c.get("id")));
            }
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        byMoney.forEach((money, ids) -> groups.add(Store.row("money", money, "discountRecords", ids)));
        return ok("discountRecord", groups);
    }

    private static Map<String, Object> item(Map<String, Object> c) {
        return Store.row("description", c.get("description"), "endTime", c.get("endTime"), "id", c.get("id"),
                "money", (int) num(c, "money"), "startTime", c.get("startTime"), "type", c.get("type"));
    }

    /**
     * The used and expired coupons the user holds, and those they gave away; a received coupon
     * cannot be given on, so the received history has none given away.
     */
    private static Object history(XparkServer.Req req, boolean received) {
        Map<String, Object> user = OldApi.user(req.get("mobile"));
        if (user == null) {
            return fail(ERR_NO_USER);
        }
        List<Map<String, Object>> shared = new ArrayList<>();
        List<Map<String, Object>> used = new ArrayList<>();
        List<Map<String, Object>> expired = new ArrayList<>();
        if (!received) {
            for (Map<String, Object> c : Store.findAll("coupons", "giver", user.get("userid"))) {
                shared.add(item(c));
            }
        }
        for (Map<String, Object> c : held(user, received)) {
            if (used(c)) {
                used.add(item(c));
            } else if (expired(c)) {
                expired.add(item(c));
            }
        }
        return ok("shared", shared, "used", used, "expiredlists", expired);
    }

    /** Gives the user's usable coupon id to the registered user of phone sendeeMobile. */
    private static Object donate(XparkServer.Req req) {
        Map<String, Object> user = OldApi.user(req.get("mobile"));
        Map<String, Object> sendee = OldApi.user(req.get("sendeeMobile"));
        Map<String, Object> coupon = req.get("id").isEmpty() ? null : Store.find("coupons", "id", req.get("id"));
        if (user == null) {
            return OldApi.answer(false, ERR_NO_USER, "isAdd", REFUSED);
        }
        if (coupon != null && user.get("userid").equals(coupon.get("giver"))) {
            return OldApi.answer(false, 0, "isAdd", GIVEN);
        }
        if (coupon == null || !user.get("userid").equals(coupon.get("userid")) || received(coupon)
                || used(coupon) || expired(coupon) || sendee == null || sendee == user) {
            return OldApi.answer(false, ERR_INPUT, "isAdd", REFUSED);
        }
        coupon.put("userid", sendee.get("userid"));
        coupon.put("giver", user.get("userid"));
        return ok();
    }
}
