/*
 * Backend replacement, the older version's shell (Activity_Main, its action page and map tab):
 * the version check, every car park and one by id, favourite by name (sharepark), the adverts and
 * the space and toll-collector verifications (enjoy-parking), and the weather service
 * (wthrcdn.etouch.cn/weather_mini).
 *
 * Versions are the rows of "appversions" (versionTimes = version code, versionName), newest first;
 * each answers with the address of its package, served here. Car parks are the older version's
 * park records (OldParkApi.record). Favourites are rows of "favourites" (userid, carType 1,
 * identifying = parkId, time) as OldParkApi lists them. Adverts are "ads" (id, title, dateCreated
 * epoch ms, data = Base64 picture, served at ad/picture). The weather is "weather" (city, wendu,
 * forecast: the coming days, each date, low, high, type, fengxiang, fengli). Verifications go to
 * "verifications" (userid, kind "parkPlace" or "toller", the form's fields, state "pending").
 */
package xparkserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static xparkserver.OldApi.ERR_INPUT;
import static xparkserver.OldApi.ERR_NO_USER;
import static xparkserver.OldApi.ep;
import static xparkserver.OldApi.fail;
import static xparkserver.OldApi.ok;
import static xparkserver.OldApi.user;
import static xparkserver.XparkServer.route;

public class OldShellApi {
    private static final String HOST = "http://203.0.113.10:8080";
    private static final String SP = "/sharepark/";

    static void register() {
        route(SP + "version/selectall.action", OldShellApi::versions);
        route(SP + "version/download.action", OldShellApi::download);
        route(SP + "Park/selectAll.action", req -> Store.row("success", allParks()));
        route(SP + "Park/selectOneid.action", OldShellApi::parkById);
        route(SP + "favorite/addfavorite.action", OldShellApi::addFavourite);
        ep("ad/list", OldShellApi::ads);
        route("/enjoy-parking/ad/picture", OldShellApi::adPicture);
        ep("identityAuth/parkPlace", req -> verify(req, "parkPlace", "address", "number"));
        ep("identityAuth/toller", OldShellApi::toller);
        route("/weather_mini", OldShellApi::weather);
    }

    private static int num(Map<String, Object> row, String key) {
        return ((Number) row.get(key)).intValue();
    }

    private static Object versions(XparkServer.Req req) {
        List<Map<String, Object>> rows = new ArrayList<>(Store.table("appversions"));
        rows.sort(Comparator.comparingInt((Map<String, Object> v) -> num(v, "versionTimes")).reversed());
        List<Map<String, Object>> result = new ArrayList<>();
        for (Map<String, Object> v : rows) {
            result.add(Store.row("version", String.valueOf(num(v, "versionTimes")),
                    "url", HOST + SP + "version/download.action?version=" + num(v, "versionTimes")));
        }
        return Store.row("result", result);
    }

    private static Object download(XparkServer.Req req) {
        Map<String, Object> v = null;
        for (Map<String, Object> row : Store.table("appversions")) {
            if (String.valueOf(num(row, "versionTimes")).equals(req.get("version"))) {
                v = row;
            }
        }
        return v == null ? new byte[0]
                : ("xPark " + v.get("versionName") + " (" + num(v, "versionTimes") + ")").getBytes(StandardCharsets.UTF_8);
    }

    private static List<Map<String, Object>> allParks() {
        List<Map<String, Object>> parks = new ArrayList<>();
        for (Map<String, Object> park : Store.table("parks")) {
            parks.add(OldParkApi.record(park));
        }
        return parks.isEmpty() ? null : parks;
    }

    private static Object parkById(XparkServer.Req req) {
        Map<String, Object> park = req.get("id").isEmpty() ? null : Store.find("parks", "parkId", req.get("id"));
        return Store.row("result", park == null ? null : OldParkApi.record(park));
    }

    /** The park named becomes a favourite of the user; false when either is unknown or it already is one. */
    private static Object addFavourite(XparkServer.Req req) {
        Map<String, Object> user = user(req.get("mobil"));
        Map<String, Object> park = req.get("name").isEmpty() ? null : Store.find("parks", "parkName", req.get("name"));
        if (user == null || park == null) {
            return Store.row("success", false);
        }
        for (Map<String, Object> f : Store.findAll("favourites", "userid", user.get("userid"))) {
            if (ReserveApi.num(f, "carType") == 1 && park.get("parkId").equals(f.get("identifying"))) {
                return Store.row("success", false);
            }
        }
        Store.insert("favourites", Store.row("userid", user.get("userid"), "carType", 1,
                "identifying", park.get("parkId"), "time", System.currentTimeMillis()));
        return Store.row("success", true);
    }

    private static Object ads(XparkServer.Req req) {
        List<Map<String, Object>> ads = new ArrayList<>();
        for (Map<String, Object> ad : Store.table("ads")) {
            ads.add(Store.row("id", ad.get("id"), "title", ad.get("title"),
                    "dateCreated", ((Number) ad.get("dateCreated")).longValue(),
                    "picture", HOST + "/enjoy-parking/ad/picture?id=" + ad.get("id")));
        }
        return ok("ads", ads);
    }

    private static Object adPicture(XparkServer.Req req) {
        Map<String, Object> ad = Store.find("ads", "id", req.get("id"));
        return ad == null ? new byte[0] : Base64.getMimeDecoder().decode((String) ad.get("data"));
    }

    private static Object verify(XparkServer.Req req, String kind, String... fields) {
        Map<String, Object> user = user(req.get("mobile"));
        if (user == null) {
            return fail(ERR_NO_USER);
        }
        Map<String, Object> row = Store.row("userid", user.get("userid"), "kind", kind, "state", "pending",
                "time", System.currentTimeMillis());
        for (String f : fields) {
            if (req.get(f).trim().isEmpty()) {
                return fail(ERR_INPUT);
            }
            row.put(f, req.get(f).trim());
        }
        Store.insert("verifications", row);
        return ok();
    }

    /** A toll collector names a car park that exists. */
    private static Object toller(XparkServer.Req req) {
        if (Store.find("parks", "parkName", req.get("parkName").trim()) == null) {
            return fail(OldParkApi.ERR_NO_PARK);
        }
        return verify(req, "toller", "parkName", "name");
    }

    private static Object weather(XparkServer.Req req) {
        Map<String, Object> w = req.get("city").isEmpty() ? null : Store.find("weather", "city", req.get("city"));
        if (w == null) {
            return Store.row("desc", "invilad-citykey", "status", 1002);
        }
        return Store.row("desc", "OK", "status", 1000,
                "data", Store.row("city", w.get("city"), "wendu", w.get("wendu"), "forecast", w.get("forecast")));
    }
}
