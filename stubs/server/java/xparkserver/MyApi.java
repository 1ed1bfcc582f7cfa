/*
 * Backend replacement, "my" area (sharebo): profile edits and the avatar, feedback, the app's
 * versions, the user's cars and the car type catalogue. Cars live in the shared table "cars"; the
 * catalogue is the table "cartypes" (one row per model: initial, speciename = series,
 * patternname = model); versions are "appversions" (versionTimes = version code, versionName);
 * feedback goes to "feedbacks". Uploaded pictures are kept in the table "files" (path, data as
 * Base64) and each is served at its own path on the app's server address.
 */
package xparkserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static xparkserver.AuthApi.SHAREBO;
import static xparkserver.XparkServer.fail;
import static xparkserver.XparkServer.ok;
import static xparkserver.XparkServer.route;

public class MyApi {
    /** The app's server address (Api.BASE_URL's host), where stored files are served. */
    static final String HOST = "http://203.0.113.10:55550";
    private static final String[] AGES = {"50后", "60后", "70后", "80后", "90后"};

    static void register() {
        route(SHAREBO + "user/updatename.do", req -> setUserField(req, "username", req.get("name")));
        route(SHAREBO + "user/updatesignature.do", req -> setUserField(req, "signature", req.get("signature")));
        route(SHAREBO + "user/updatesex.do", req -> setUserField(req, "sex", req.getInt("sex", 0)));
        route(SHAREBO + "user/updateage.do", req -> setUserField(req, "age", ageLabel(req.getInt("age", -1))));
        route(SHAREBO + "user/updatebeenDriv.do", req -> {
            int years = req.getInt("beenDriv", 0);
            return setUserField(req, "drivingexp", years >= 6 ? "老司机" : years + "年");
        });
        route(SHAREBO + "user/updatetrait.do", MyApi::setHead);
        route(SHAREBO + "feed/getFeedback.do", MyApi::feedback);
        route(SHAREBO + "appversion/getversion.do", req -> newestVersion());
        route(SHAREBO + "specie/sortpattern.do", req -> ok(carTypes()));
        route(SHAREBO + "carinfo/addloadcar.do", MyApi::addCar);
        route(SHAREBO + "carinfo/getloadcar.do", MyApi::myCars);
        route(SHAREBO + "carinfo/delectloadcar.do", MyApi::deleteCar);
    }

    private static Object setUserField(XparkServer.Req req, String field, Object value) {
        Map<String, Object> user = Store.find("users", "userid", req.get("userid"));
        if (user == null) {
            return fail("用户不存在");
        }
        user.put(field, value);
        return ok(null);
    }

    /** The age wheel's label for the decade sent: -1 老人家, 0 00后, 50..90 "50后".."90后". */
    private static String ageLabel(int age) {
        if (age == 0) {
            return "00后";
        }
        for (String label : AGES) {
            if (label.equals(age + "后")) {
                return label;
            }
        }
        return "老人家";
    }

    /** Keeps bytes in the table "files" and serves them at path; answers the file's URL. */
    static String storeFile(String path, byte[] bytes) {
        Store.insert("files", Store.row("path", path, "data", Base64.getEncoder().encodeToString(bytes)));
        route(path, req -> {
            Map<String, Object> file = Store.find("files", "path", path);
            if (file == null) {
                throw new IllegalStateException("no file " + path);
            }
            return Base64.getDecoder().decode((String) file.get("data"));
        });
        return HOST + path;
    }

    private static Object setHead(XparkServer.Req req) {
        Map<String, Object> user = Store.find("users", "userid", req.get("userid"));
        if (user == null) {
            return fail("用户不存在");
        }
        byte[] picture;
        try {
            picture = Base64.getMimeDecoder().decode(req.get("headportrait"));
        } catch (IllegalArgumentException e) {
            return fail("图片有误");
        }
        if (picture.length == 0) {
            return fail("图片有误");
        }
        user.put("userhead", storeFile(SHAREBO + "upload/head/" + Store.nextId() + ".jpg", picture));
        return ok(null);
    }

    /** Feedback with or without a picture (feedbackImage: Base64 JPEG, absent or ""). */
    private static Object feedback(XparkServer.Req req) {
        if (Store.find("users", "userid", req.get("userid")) == null) {
            return fail("用户不存在");
        }
        if (req.get("feedbackText").trim().isEmpty()) {
            return fail("请输入建议内容");
        }
        String id = Store.nextId();
        String image = "";
        if (!req.get("feedbackImage").isEmpty()) {
            image = storeFile(SHAREBO + "upload/feedback/" + id + ".jpg", Base64.getMimeDecoder().decode(req.get("feedbackImage")));
        }
        Store.insert("feedbacks", Store.row("feedbackId", id, "userid", req.get("userid"),
                "feedbackText", req.get("feedbackText"), "feedbackImage", image, "time", System.currentTimeMillis()));
        return ok(null);
    }

    /** The version with the highest code, with the URL of its apk (served from here). */
    private static Object newestVersion() {
        Map<String, Object> newest = null;
        for (Map<String, Object> v : Store.table("appversions")) {
            if (newest == null || ((Number) v.get("versionTimes")).intValue() > ((Number) newest.get("versionTimes")).intValue()) {
                newest = v;
            }
        }
        if (newest == null) {
            return fail("暂无版本信息");
        }
        int code = ((Number) newest.get("versionTimes")).intValue();
        String path = SHAREBO + "appversion/xPark_" + newest.get("versionName") + ".apk";
        String url = Store.find("files", "path", path) != null ? HOST + path
                : storeFile(path, ("xPark " + newest.get("versionName") + " (" + code + ")").getBytes(StandardCharsets.UTF_8));
        return ok(Store.row("versionTimes", String.valueOf(code), "url", url));
    }

    /** The catalogue as CarTypeBean reads it: one sps group per letter (A to Z), its series, their models. */
    private static Map<String, Object> carTypes() {
        Map<String, Map<String, List<Object>>> byLetter = new TreeMap<>();
        for (Map<String, Object> r : Store.table("cartypes")) {
            byLetter.computeIfAbsent((String) r.get("initial"), k -> new LinkedHashMap<>())
                    .computeIfAbsent((String) r.get("speciename"), k -> new ArrayList<>())
                    .add(Store.row("patternname", r.get("patternname")));
        }
        List<Object> sps = new ArrayList<>();
        for (Map.Entry<String, Map<String, List<Object>>> letter : byLetter.entrySet()) {
            List<Object> spds = new ArrayList<>();
            for (Map.Entry<String, List<Object>> series : letter.getValue().entrySet()) {
                spds.add(Store.row("speciename", series.getKey(), "initial", letter.getKey(), "ptype", series.getValue()));
            }
            sps.add(Store.row("spds", spds));
        }
        return Store.row("version", String.valueOf(Store.table("cartypes").size()), "sps", sps);
    }

    private static Object addCar(XparkServer.Req req) {
        if (Store.find("users", "userid", req.get("userid")) == null) {
            return fail("用户不存在");
        }
        Store.insert("cars", Store.row("carId", Store.nextId(), "userid", req.get("userid"), "carNo", req.get("carNo"),
                "carType", req.get("carType"), "carColor", req.get("carColor")));
        return ok(null);
    }

    private static Object myCars(XparkServer.Req req) {
        List<Object> cars = new ArrayList<>();
        for (Map<String, Object> c : Store.findAll("cars", "userid", req.get("userid"))) {
            cars.add(Store.row("carId", c.get("carId"), "carNo", c.get("carNo"), "carType", c.get("carType"),
                    "carColor", c.get("carColor")));
        }
        return ok(cars);
    }

    private static Object deleteCar(XparkServer.Req req) {
        Map<String, Object> car = Store.find("cars", "carId", req.get("carId"));
        if (car == null) {
            return fail("车辆不存在");
        }
        Store.table("cars").remove(car);
        return ok(null);
    }
}
