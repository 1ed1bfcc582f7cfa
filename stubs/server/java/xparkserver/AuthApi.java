/*
 * Backend replacement, accounts (sharebo auth/ and user info): SMS codes, registration, login and
 * password reset. An SMS gateway is an outside service: codes are printed on the console and kept
 * in the table "smscodes", where tests read them.
 */
package xparkserver;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static xparkserver.XparkServer.fail;
import static xparkserver.XparkServer.ok;
import static xparkserver.XparkServer.route;

/**
 * Serves the sharebo account endpoints from the Store tables "users" and "smscodes". A code row is
 * keyed by phone and purpose: sendCode creates it, checkCode stamps it with a commitCode, and
 * regist or resetPassword accept only that commitCode and then delete the row, so one code serves
 * one registration or reset.
 */
public class AuthApi {
    static final String SHAREBO = "/sharebo/";
    private static final Random RANDOM = new Random();

    /**
     * The two SMS endpoint pairs share handlers and differ only in purpose, "regist" or "reset",
     * so a code sent for one flow is never found by the other.
     */
    static void register() {
        route(SHAREBO + "auth/regSendSms.do", req -> sendCode(req, "regist"));
        route(SHAREBO + "auth/backPwdSendSms.do", req -> sendCode(req, "reset"));
        route(SHAREBO + "auth/valCode.do", req -> checkCode(req, "regist"));
        route(SHAREBO + "auth/backPwdValSms.do", req -> checkCode(req, "reset"));
        route(SHAREBO + "auth/regCommit.do", AuthApi::regist);
        route(SHAREBO + "auth/login.do", AuthApi::login);
        route(SHAREBO + "auth/updatePwd.do", AuthApi::resetPassword);
        route(SHAREBO + "user/getuser.do", AuthApi::userInfo);
    }

    /** A new code for phone; the app proves the request with phoneVal = md5(phone + "sharebo_"). */
    private static Object sendCode(XparkServer.Req req, String purpose) {
        String phone = req.get("phone");
        if (!md5(phone + "sharebo_").equals(req.get("phoneVal"))) {
            return fail("校验失败");
        }
        boolean registered = Store.find("users", "phone", phone) != null;
        if (purpose.equals("regist") && registered) {
            return fail("该手机号已注册");
        }
        if (purpose.equals("reset") && !registered) {
            return fail("该手机号未注册");
        }
        // %06d pads with zeros, so 4217 becomes "004217" and every code has six digits.
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        // Dropping the older code for the same phone and purpose leaves only the newest valid, so
        // sms() finds at most one row.
        Store.table("smscodes").removeIf(r -> phone.equals(r.get("phone")) && purpose.equals(r.get("purpose")));
        // commitCode starts empty and committed() rejects an empty commitCode, so a row whose code
        // was never checked cannot authorise anything.
        Store.insert("smscodes", Store.row("phone", phone, "purpose", purpose, "code", code, "commitCode", ""));
        System.out.println("SMS to " + phone + ": " + code);
        return ok(null);
    }

    /** A right code earns a commitCode, which the registration or the reset then presents. */
    private static Object checkCode(XparkServer.Req req, String purpose) {
        Map<String, Object> sms = sms(req.get("phone"), purpose);
        if (sms == null || !sms.get("code").equals(req.get("code"))) {
            return fail("验证码错误");
        }
        // Writing the commitCode into the row that sms() found is what later lets committed()
        // match it. A second right check replaces it, which voids the earlier one.
        String commitCode = UUID.randomUUID().toString().replace("-", "");
        sms.put("commitCode", commitCode);
        return ok(Store.row("phone", req.get("phone"), "commitCode", commitCode, "valState", true));
    }

    /**
     * Gives the first code row for phone with this purpose, or null if there is none.
     */
    private static Map<String, Object> sms(String phone, String purpose) {
        for (Map<String, Object> r : Store.findAll("smscodes", "phone", phone)) {
            if (purpose.equals(r.get("purpose"))) {
                return r;
            }
        }
        return null;
    }

    private static boolean committed(XparkServer.Req req, String purpose) {
        Map<String, Object> sms = sms(req.get("phone"), purpose);
        // The isEmpty test stops a request with an empty commitCode from matching the ""
        // placeholder of an unchecked row.
        return sms != null && !req.get("commitCode").isEmpty() && req.get("commitCode").equals(sms.get("commitCode"));
    }

    private static Object regist(XparkServer.Req req) {
        String phone = req.get("phone");
        if (!committed(req, "regist")) {
            return fail("验证已失效,请重新获取验证码");
        }
        if (Store.find("users", "phone", phone) != null) {
            return fail("该手机号已注册");
        }
        String inviteCode = req.get("inviteCode");
        // An empty inviteCode is allowed. A non-empty one must equal the inviteCode of an existing
        // user.
        if (!inviteCode.isEmpty() && Store.find("users", "inviteCode", inviteCode) == null) {
            return fail("邀请码无效");
        }
        // Each user's own invite code is "XP" plus the new id, so userid 17 gets "XP17".
        String userid = Store.nextId();
        Store.insert("users", Store.row("userid", userid, "phone", phone, "password", req.get("password"),
                "username", "", "userhead", "", "signature", "", "sex", 0, "age", "", "drivingexp", "",
                "inviteCode", "XP" + userid, "invitedBy", inviteCode, "balance", 0.0, "freezeBalance", 0.0));
        // Deleting the row after success means the same commitCode cannot register again.
        Store.table("smscodes").remove(sms(phone, "regist"));
        FavorApi.registered(phone, inviteCode);
        return ok(null);
    }

    private static Object login(XparkServer.Req req) {
        Map<String, Object> user = Store.find("users", "phone", req.get("phone"));
        // The password is compared exactly as sent and stored.
        if (user == null || !user.get("password").equals(req.get("password"))) {
            return fail("手机号或密码错误");
        }
        // Each login stores a new token on the user row, replacing the one from the previous
        // login.
        String token = UUID.randomUUID().toString();
        user.put("userToken", token);
        return ok(Store.row("userid", user.get("userid"), "userToken", token));
    }

    private static Object resetPassword(XparkServer.Req req) {
        Map<String, Object> user = Store.find("users", "phone", req.get("phone"));
        // An unknown phone gets the same message as an expired verification.
        if (user == null || !committed(req, "reset")) {
            return fail("验证已失效,请重新获取验证码");
        }
        user.put("password", req.get("password"));
        Store.table("smscodes").remove(sms(req.get("phone"), "reset"));
        return ok(null);
    }

    private static Object userInfo(XparkServer.Req req) {
        Map<String, Object> user = Store.find("users", "userid", req.get("userid"));
        if (user == null) {
            return fail("用户不存在");
        }
        return ok(Store.row("userid", user.get("userid"), "phone", user.get("phone"),
                "username", user.get("username"), "userhead", user.get("userhead"),
                "signature", user.get("signature"), "sex", user.get("sex"), "age", user.get("age"),
                "drivingexp", user.get("drivingexp"), "inviteCode", user.get("inviteCode")));
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // BigInteger drops leading zero bytes, and %032x pads them back, so a digest starting
            // 0x0a gives "0a…" and the text is always 32 hex digits.
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            // Every Java platform must provide MD5, so this only wraps the checked exception.
            throw new IllegalStateException(e);
        }
    }
}
