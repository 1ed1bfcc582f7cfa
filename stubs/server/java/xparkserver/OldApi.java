/*
 * Backend replacement, the older version's servers: "enjoy-parking" (answers {success, errcode, ...},
 * read by the bean.* classes) and "sharepark" (.action paths, answers read by the entity.* classes).
 * Accounts are the rows of "users" that the app's own login uses (phone, md5 password, inviteCode,
 * invitedBy, userhead); the role the older login returns is the users column "is_admin" ("0" when
 * absent). SMS codes go in "smscodes" as AuthApi keeps them; this version asks for the code itself
 * (sms/get) and checks it on the phone, so the server lets a registration or a password reset
 * through only while a code of that purpose is outstanding for the phone.
 */
package xparkserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static xparkserver.XparkServer.route;

public class OldApi {
    private static final String EP = "/enjoy-parking/";
    private static final String SP = "/sharepark/";
    /** Where uploaded pictures are served; any host reaches this server through the proxy. */
    private static final String IMAGE_URL = "http://203.0.113.10:8080" + EP + "image/get?id=";
    private static final Random RANDOM = new Random();

    static final int ERR_REGISTERED = 4001;
    static final int ERR_LOGIN = 4002;
    static final int ERR_CODE = 4003;
    static final int ERR_NO_USER = 4004;
    static final int ERR_INPUT = 4005;

    static void register() {
        ep("auth/login", OldApi::login);
        ep("auth/register", OldApi::registerOrReset);
        ep("sms/send-create", OldApi::sendCode);
        ep("sms/get", OldApi::getCode);
        ep("advise/add", OldApi::addAdvice);
        ep("identityAuth/getIdentInfo", OldApi::identInfo);
        ep("identityAuth/identification", OldApi::identify);
        ep("user/getInfo", OldApi::userInfo);
        ep("image/upload", OldApi::uploadAvatar);
        route(EP + "image/get", OldApi::image);
        route(SP + "user/selectinvideCode.action", OldApi::inviteCode);
        route(SP + "user/updateInvideCode.action", OldApi::createInviteCode);
        route(SP + "user/selectMsobileAndPlateno.action", OldApi::checkInvitee);
        route(SP + "relation/addrelation.action", OldApi::addRelation);
        route(SP + "invitation/selectBymobil.action", OldApi::invitations);
    }

    /** The app writes these paths with one slash or two after enjoy-parking: both are served. */
    static void ep(String path, XparkServer.Handler handler) {
        route(EP + path, handler);
        route(EP + "/" + path, handler);
    }

    // ---- answers ----

    /** An enjoy-parking answer: success and errcode, plus the given keys and values. */
    static Map<String, Object> answer(boolean success, int errcode, Object... more) {
        Map<String, Object> m = Store.row("success", success, "errcode", errcode);
        m.putAll(Store.row(more));
        return m;
    }

    static Map<String, Object> ok(Object... more) {
        return answer(true, 0, more);
    }

    static Map<String, Object> fail(int errcode) {
        return answer(false, errcode);
    }

    static Map<String, Object> user(String phone) {
        return phone.isEmpty() ? null : Store.find("users", "phone", phone);
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    // ---- accounts ----

    private static Object login(XparkServer.Req req) {
        Map<String, Object> user = user(req.get("mobile"));
        if (user == null || !user.get("password").equals(AuthApi.md5(req.get("password")))) {
            return fail(ERR_LOGIN);
        }
        Object role = user.get("is_admin");
        return ok("is_admin", role == null ? "0" : String.valueOf(role));
    }

    /** type "1": a code to register (refused for a known phone); "0": a code to reset (known phones only). */
    private static Object sendCode(XparkServer.Req req) {
        String phone = req.get("mobile");
        boolean regist = req.get("type").equals("1");
        if (phone.isEmpty()) {
            return fail(ERR_INPUT);
        }
        if (regist && user(phone) != null) {
            return fail(ERR_REGISTERED);
        }
        if (!regist && user(phone) == null) {
            return fail(ERR_NO_USER);
        }
        String purpose = regist ? "regist" : "reset";
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        Store.table("smscodes").removeIf(r -> phone.equals(r.get("phone")) && purpose.equals(r.get("purpose")));
        Store.insert("smscodes", Store.row("phone", phone, "purpose", purpose, "code", code, "commitCode", ""));
        System.out.println("SMS to " + phone + ": " + code);
        return ok("data", "");
    }

    /** The latest code sent to the phone. */
    private static Object getCode(XparkServer.Req req) {
        List<Map<String, Object>> sent = Store.findAll("smscodes", "phone", req.get("mobile"));
        if (sent.isEmpty()) {
            return fail(ERR_CODE);
        }
        return ok("data", sent.get(sent.size() - 1).get("code"));
    }

    private static Map<String, Object> outstanding(String phone, String purpose) {
        for (Map<String, Object> r : Store.findAll("smscodes", "phone", phone)) {
            if (purpose.equals(r.get("purpose"))) {
                return r;
            }
        }
        return null;
    }

    /**
     * A new phone becomes an account (a registration code must be outstanding); a known phone gets
     * the new password (a reset code must be outstanding), which is how this version resets.
     */
    private static Object registerOrReset(XparkServer.Req req) {
        String phone = req.get("mobile");
        String password = req.get("password");
        if (phone.isEmpty() || password.isEmpty()) {
            return fail(ERR_INPUT);
        }
        Map<String, Object> user = user(phone);
        Map<String, Object> sms = outstanding(phone, user == null ? "regist" : "reset");
        if (sms == null) {
            return fail(user == null ? ERR_CODE : ERR_REGISTERED);
        }
        if (user == null) {
            String userid = Store.nextId();
            Store.insert("users", Store.row("userid", userid, "phone", phone, "password", AuthApi.md5(password),
                    "username", "", "userhead", "", "signature", "", "sex", 0, "age", "", "drivingexp", "",
                    "inviteCode", "", "invitedBy", "", "balance", 0.0, "freezeBalance", 0.0));
        } else {
            user.put("password", AuthApi.md5(password));
        }
        Store.table("smscodes").remove(sms);
        return ok();
    }

    private static Object userInfo(XparkServer.Req req) {
        Map<String, Object> user = user(req.get("mobile"));
        if (user == null) {
            return fail(ERR_NO_USER);
        }
        return ok("avatar", user.get("userhead"), "username", user.get("username"), "vehicleLicenses", OldWalletApi.plates(user));
    }

    // ---- pictures ----

    /** Keeps a Base64 picture and gives the address it is served at ("" for none). */
    static String savePicture(String base64) {
        if (base64.isEmpty()) {
            return "";
        }
        String id = Store.nextId();
        Store.insert("images", Store.row("id", id, "data", base64));
        return IMAGE_URL + id;
    }

    private static Object image(XparkServer.Req req) {
        Map<String, Object> row = Store.find("images", "id", req.get("id"));
        return row == null ? new byte[0] : Base64.getMimeDecoder().decode((String) row.get("data"));
    }

    /** The avatar: the user's userhead becomes the uploaded picture. */
    private static Object uploadAvatar(XparkServer.Req req) {
        Map<String, Object> user = user(req.get("mobile"));
        if (user == null) {
            return fail(ERR_NO_USER);
        }
        if (req.get("file").isEmpty()) {
            return fail(ERR_INPUT);
        }
        String url = savePicture(req.get("file"));
        user.put("userhead", url);
        return ok("data", url);
    }

    // ---- feedback ----

    private static Object addAdvice(XparkServer.Req req) {
        Map<String, Object> user = user(req.get("mobile"));
        if (user == null) {
            return fail(ERR_NO_USER);
        }
        if (req.get("content").trim().isEmpty()) {
            return fail(ERR_INPUT);
        }
        Store.insert("feedback", Store.row("userid", user.get("userid"), "phone", user.get("phone"),
                "content", req.get("content"), "picture", savePicture(req.get("picture")),
                "time", System.currentTimeMillis()));
        return ok();
    }

    // ---- driver verification ----

    private static final String[] LICENCES = {"vehicle_license_front", "vehicle_license_back",
            "driver_license_front", "driver_license_back"};
    private static final String[] LICENCE_PARAMS = {"vehicleLicenseFront", "vehicleLicenseBack",
            "driverLicenseFront", "driverLicenseBack"};

    /** The user's verification: e-mail and the four licence pictures ("" while none was sent). */
    private static Object identInfo(XparkServer.Req req) {
        Map<String, Object> user = user(req.get("mobile"));
        if (user == null) {
            return fail(ERR_NO_USER);
        }
        Map<String, Object> ident = Store.find("identities", "userid", user.get("userid"));
        Map<String, Object> answer = ok("email", ident == null ? "" : ident.get("email"));
        for (String key : LICENCES) {
            answer.put(key, ident == null ? "" : ident.get(key));
        }
        return answer;
    }

    /** Saves (or replaces) the user's verification: e-mail, plate and the four licence pictures. */
    private static Object identify(XparkServer.Req req) {
        Map<String, Object> user = user(req.get("mobile"));
        if (user == null) {
            return fail(ERR_NO_USER);
        }
        if (req.get("email").isEmpty() || req.get("carNum").isEmpty()) {
            return fail(ERR_INPUT);
        }
        for (String param : LICENCE_PARAMS) {
            if (req.get(param).isEmpty()) {
                return fail(ERR_INPUT);
            }
        }
        Store.table("identities").removeIf(r -> user.get("userid").equals(r.get("userid")));
        Map<String, Object> ident = Store.insert("identities", Store.row("userid", user.get("userid"),
                "email", req.get("email"), "carNum", req.get("carNum"), "time", System.currentTimeMillis()));
        for (int i = 0; i < LICENCES.length; i++) {
            ident.put(LICENCES[i], savePicture(req.get(LICENCE_PARAMS[i])));
        }
        return ok();
    }

    // ---- invitations (sharepark) ----

    private static Object inviteCode(XparkServer.Req req) {
        Map<String, Object> user = user(req.get("mobile"));
        if (user == null || String.valueOf(user.get("inviteCode")).isEmpty()) {
            return Store.row("success", null);
        }
        return Store.row("success", Store.row("invideCode", user.get("inviteCode")));
    }

    /** Gives the user an invite code when they have none yet. */
    private static Object createInviteCode(XparkServer.Req req) {
        Map<String, Object> user = user(req.get("mobile"));
        if (user == null) {
            return Store.row("success", false);
        }
        if (user.get("inviteCode") == null || String.valueOf(user.get("inviteCode")).isEmpty()) {
            user.put("inviteCode", "XP" + user.get("userid"));
        }
        return Store.row("success", true);
    }

    /** May myMobile invite mobile with plate plateNo: 0 yes, -1 already invited, -2 plate known, -3 no. */
    private static Object checkInvitee(XparkServer.Req req) {
        String phone = req.get("mobile");
        if (phone.isEmpty() || req.get("plateNo").isEmpty() || user(req.get("myMobile")) == null
                || phone.equals(req.get("myMobile"))) {
            return Store.row("result", -3);
        }
        if (Store.find("invitations", "phone", phone) != null) {
            return Store.row("result", -1);
        }
        if (Store.find("cars", "carNo", req.get("plateNo")) != null) {
            return Store.row("result", -2);
        }
        return Store.row("result", 0);
    }

    /**
     * Records that the owner of invite code invideCode invited the phone mobil; a registered user of
     * that phone who has no inviter yet gets this one.
     */
    private static Object addRelation(XparkServer.Req req) {
        String phone = req.get("mobil");
        String code = req.get("invideCode");
        Map<String, Object> inviter = code.isEmpty() ? null : Store.find("users", "inviteCode", code);
        if (phone.isEmpty() || inviter == null || phone.equals(inviter.get("phone"))) {
            return Store.row("success", false);
        }
        Map<String, Object> invitee = user(phone);
        if (invitee != null && String.valueOf(invitee.get("invitedBy")).isEmpty()) {
            invitee.put("invitedBy", code);
        }
        if (Store.find("invitations", "phone", phone) == null) {
            Store.insert("invitations", Store.row("userid", inviter.get("userid"), "phone", phone,
                    "startDate", today()));
        }
        return Store.row("success", true);
    }

    /** The people the user invited, each "1" once registered, else "0". */
    private static Object invitations(XparkServer.Req req) {
        List<Map<String, Object>> result = new ArrayList<>();
        Map<String, Object> user = user(req.get("mobile"));
        if (user != null) {
            for (Map<String, Object> r : Store.findAll("invitations", "userid", user.get("userid"))) {
                String phone = (String) r.get("phone");
                result.add(Store.row("rtartmoble", phone, "startDate", r.get("startDate"),
                        "state", user(phone) == null ? "0" : "1"));
            }
        }
        return Store.row("result", result);
    }
}
