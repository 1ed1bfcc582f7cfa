/*
 * Backend replacement, favourites, offers and the parking-fee bill: the user's favourite car parks
 * and private spaces (table "favourites", made by MapApi's collection/getcollection.do), paged;
 * invite codes (users.inviteCode), invitations ("invites": userid, tophone, carNo, inviteTime epoch
 * ms, inviteState 0 invited / 1 registered with the inviter's code, set by AuthApi's registration);
 * driver verification requests ("attestations": userid, carId, carNo, email, xlicense and jlicence
 * as the URLs of the stored pictures, time, state 0 waiting); and the user's outstanding
 * parking-fee bill ("fee_bills", payState 0), which PayApi's pay/balancePaycost.do pays.
 */
package xparkserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Pattern;

import static xparkserver.AuthApi.SHAREBO;
import static xparkserver.MapApi.str;
import static xparkserver.ReserveApi.num;
import static xparkserver.XparkServer.fail;
import static xparkserver.XparkServer.ok;
import static xparkserver.XparkServer.route;

/**
 * Serves the favourites, invitation, driver-verification and fee-bill endpoints from the Store
 * tables. register binds each path to its handler. The two favourites lists share favourites(),
 * which filters the user's rows by carType, sorts them newest first, drops rows whose car park or
 * space is gone and pages the rest through page(). registered() is the hook through which a later
 * registration marks the matching invitations as registered.
 */
public class FavorApi {
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    static void register() {
        route(SHAREBO + "collection/getAltogether.do", req -> favourites(req, 1, f -> {
            Map<String, Object> park = Store.find("parks", "parkId", f.get("identifying"));
            return park == null ? null : Store.row("parkid", park.get("parkId"), "parkname", park.get("parkName"),
                    "parkAddress", park.get("parkAddress"), "parkprice", park.get("parkprice"),
                    "chargeType", park.get("chargeType"));
        }));
        route(SHAREBO + "collection/getPersonalarea.do", req -> favourites(req, 2, f -> {
            Map<String, Object> space = Store.find("carports", "carportId", f.get("identifying"));
            if (space == null) {
                return null;
            }
            Map<String, Object> house = Store.find("houses", "housId", space.get("housId"));
            return Store.row("identifying", space.get("carportId"), "housName", house == null ? "" : house.get("housName"),
                    "housAddress", house == null ? "" : house.get("housAddress"), "money", space.get("money"),
                    "feeType", space.get("feeType"));
        }));
        route(SHAREBO + "invite/selectInviteCode.do", FavorApi::inviteCode);
        route(SHAREBO + "invite/insertInvite.do", FavorApi::invite);
        route(SHAREBO + "invite/getInvite.do", FavorApi::invites);
        route(SHAREBO + "authen/getication.do", FavorApi::attest);
        route(SHAREBO + "payment/getpayment.do", FavorApi::feeBill);
    }

    /** One page (pageIndex from 1, pageSize rows) of rows, with previousPage and nextPage. */
    private static Map<String, Object> page(XparkServer.Req req, List<Map<String, Object>> rows) {
        int size = Math.max(1, req.getInt("pageSize", 10));
        int index = Math.max(1, req.getInt("pageIndex", 1));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (index - 1) * size; i < Math.min(rows.size(), index * size); i++) {
            list.add(rows.get(i));
        }
        return Store.row("list", list, "previousPage", index > 1, "nextPage", index * size < rows.size());
    }

    /** The user's favourites of carType, newest first, each as row makes it (null: no longer there). */
    private static Object favourites(XparkServer.Req req, int carType, Function<Map<String, Object>, Map<String, Object>> row) {
        if (Store.find("users", "userid", req.get("userid")) == null) {
            return fail("请先登录");
        }
        List<Map<String, Object>> mine = Store.findAll("favourites", "userid", req.get("userid"));
        mine.removeIf(f -> num(f, "carType") != carType);
        mine.sort(Comparator.comparingDouble((Map<String, Object> f) -> f.get("time") == null ? 0 : num(f, "time")).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> f : mine) {
            Map<String, Object> r = row.apply(f);
            if (r != null) {
                rows.add(r);
            }
        }
        return ok(page(req, rows));
    }

    /** The user's invite code, made the first time it is asked for. */
    private static Object inviteCode(XparkServer.Req req) {
        Map<String, Object> user = Store.find("users", "userid", req.get("userid"));
        if (user == null) {
            return fail("用户不存在");
        }
        if (str(user, "inviteCode").isEmpty()) {
            user.put("inviteCode", "XP" + user.get("userid"));
        }
        return ok(Store.row("inviteCode", user.get("inviteCode")));
    }

    private static Object invite(XparkServer.Req req) {
        Map<String, Object> user = Store.find("users", "userid", req.get("userid"));
        String tophone = req.get("tophone");
        if (user == null) {
            return fail("请先登录");
        }
        if (!PHONE.matcher(tophone).matches() || req.get("carNo").isEmpty()) {
            return fail("请输入正确的手机号码和车牌号码!");
        }
        if (tophone.equals(user.get("phone")) || Store.find("users", "phone", tophone) != null) {
            return fail("该手机号已注册");
        }
        for (Map<String, Object> r : Store.findAll("invites", "userid", user.get("userid"))) {
            if (tophone.equals(r.get("tophone"))) {
                return fail("已邀请过该手机号");
            }
        }
        Store.insert("invites", Store.row("userid", user.get("userid"), "tophone", tophone, "carNo", req.get("carNo"),
                "inviteTime", System.currentTimeMillis(), "inviteState", 0));
        return ok(null);
    }

    /** AuthApi's registration: phone registered with inviteCode, so that code's invitation of it is registered. */
    static void registered(String phone, String inviteCode) {
        Map<String, Object> inviter = inviteCode.isEmpty() ? null : Store.find("users", "inviteCode", inviteCode);
        if (inviter == null) {
            return;
        }
        for (Map<String, Object> r : Store.findAll("invites", "tophone", phone)) {
            if (inviter.get("userid").equals(r.get("userid"))) {
                r.put("inviteState", 1);
            }
        }
    }

    /** The people the user invited, newest first, paged. */
    private static Object invites(XparkServer.Req req) {
        List<Map<String, Object>> mine = Store.findAll("invites", "userid", req.get("userid"));
        mine.sort(Comparator.comparingDouble((Map<String, Object> r) -> num(r, "inviteTime")).reversed());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : mine) {
            rows.add(Store.row("tophone", r.get("tophone"), "inviteTime", format.format(new Date((long) num(r, "inviteTime"))),
                    "inviteState", r.get("inviteState")));
        }
        return ok(page(req, rows));
    }

    /** A driver verification request: one of the user's cars, an e-mail, the two licence photos. */
    private static Object attest(XparkServer.Req req) {
        String userid = req.get("userid");
        if (Store.find("users", "userid", userid) == null) {
            return fail("请先登录");
        }
        Map<String, Object> car = Store.find("cars", "carId", req.get("carId"));
        if (car == null || !userid.equals(str(car, "userid"))) {
            return fail("车辆不存在");
        }
        if (req.get("email").isEmpty()) {
            return fail("请输入邮箱");
        }
        byte[] xlicense, jlicence;
        try {
            xlicense = Base64.getMimeDecoder().decode(req.get("xlicense"));
            jlicence = Base64.getMimeDecoder().decode(req.get("jlicence"));
        } catch (IllegalArgumentException e) {
            return fail("图片有误");
        }
        if (xlicense.length == 0 || jlicence.length == 0) {
            return fail("请上传证件照片");
        }
        String id = Store.nextId();
        Store.table("attestations").removeIf(a -> userid.equals(a.get("userid")));
        Store.insert("attestations", Store.row("userid", userid, "carId", car.get("carId"), "carNo", car.get("carNo"),
                "email", req.get("email"),
                "xlicense", MyApi.storeFile(SHAREBO + "upload/attest/" + id + "_x.jpg", xlicense),
                "jlicence", MyApi.storeFile(SHAREBO + "upload/attest/" + id + "_j.jpg", jlicence),
                "time", System.currentTimeMillis(), "state", 0));
        return Store.row("code", 1, "message", "提交成功,请等待审核", "data", null);
    }

    /** The user's latest unpaid parking-fee bill. */
    private static Object feeBill(XparkServer.Req req) {
        Map<String, Object> bill = null;
        for (Map<String, Object> b : Store.findAll("fee_bills", "userid", req.get("userid"))) {
            if (num(b, "payState") == 0 && (bill == null || num(b, "beginTime") > num(bill, "beginTime"))) {
                bill = b;
            }
        }
        if (bill == null) {
            return fail("暂无待缴费用");
        }
        return ok(Store.row("payidentifying", bill.get("payidentifying"), "payMoney", bill.get("payMoney"),
                "parkname", bill.get("parkName"), "parkAddress", bill.get("parkAddress"),
                "beginTime", bill.get("beginTime"), "endTime", bill.get("endTime")));
    }
}
