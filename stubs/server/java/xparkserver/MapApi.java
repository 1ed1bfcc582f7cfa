/*
 * Backend replacement, maps and car parks: AMap's web services that the AMap replacement asks
 * (restapi.amap.com: geocoding, reverse geocoding, POI search, input tips), answered from the
 * place data (table "places", plus the car parks, lots and spaces with their addresses); AMap's
 * cloud search (yuntuapi.amap.com/datasearch/around): the public car parks (table "parks") and the
 * lots holding private spaces (tables "houses" and "carports") within the radius of the centre, or
 * in the monthly table (a tableid naming MONTH) the monthly lots (MonthApi); and
 * the sharebo car-park lookups, details and favourites (table "favourites": userid, carType 1
 * public / 2 private, identifying = parkId / carportId, time).
 */
package xparkserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static xparkserver.AuthApi.SHAREBO;
import static xparkserver.XparkServer.fail;
import static xparkserver.XparkServer.ok;
import static xparkserver.XparkServer.route;

/**
 * Answers AMap web-service and cloud-search requests, and the sharebo car-park endpoints, from the
 * Store tables rather than from AMap's own data. places() rebuilds the searchable place list from
 * four tables on every call. score() and matching() rank those places by shared text for
 * geocoding, place search and input tips. around() keeps the cloud records, built by
 * cloudRecords() or by MonthApi, that lie within the radius and pass the keywords and filter, then
 * sorts and pages them.
 */
public class MapApi {
    private static final double EARTH_RADIUS = 6371008.8;

    /**
     * None of the handlers bound here reads a key parameter, so requests are answered without the
     * API key check that AMap's web services make.
     */
    static void register() {
        route("/v3/geocode/geo", MapApi::geocode);
        route("/v3/geocode/regeo", MapApi::regeocode);
        route("/v3/place/text", MapApi::placeSearch);
        route("/v3/assistant/inputtips", MapApi::inputTips);
        route("/datasearch/around", MapApi::around);
        route(SHAREBO + "park/getParkdistance.do", MapApi::publicNear);
        route(SHAREBO + "park/getCarportInfo.do", MapApi::privateNear);
        route(SHAREBO + "park/getinformation.do", MapApi::lotSpaces);
        route(SHAREBO + "park/getParkInfo.do", MapApi::publicDetail);
        route(SHAREBO + "detail/getDetails.do", MapApi::privateDetail);
        route(SHAREBO + "collection/getcollection.do", MapApi::collect);
    }

    /** A place the map services know: a named point with its address. */
    private static class Place {
        String id, name, city, district, street;
        /** Texts that geocode to this place: its name and addresses. */
        List<String> texts = new ArrayList<>();
        /** Shown as a search result or input tip (a space in a lot is not). */
        boolean poi = true;
        double lng, lat;

        String full() {
            return city + district + street;
        }

        String location() {
            return lng + "," + lat;
        }
    }

    static String str(Map<String, Object> row, String key) {
        Object v = row.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    private static double num(Map<String, Object> row, String key) {
        Object v = row.get(key);
        return v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(String.valueOf(v));
    }

    /** A number as the cloud table writes it: 10.0 as "10", 12.5 as "12.5". */
    private static String plain(double d) {
        return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double a = Math.toRadians(lat1), b = Math.toRadians(lat2);
        double h = Math.pow(Math.sin((b - a) / 2), 2)
                + Math.cos(a) * Math.cos(b) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** "lng,lat" as {lng, lat}, or null. */
    private static double[] point(String lngLat) {
        String[] parts = lngLat.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A place whose full address, such as "北京市东城区王府井大街138号", names its city and district. */
    private static Place addressed(String id, String name, String address, double lng, double lat) {
        Place p = new Place();
        p.id = id;
        p.name = name;
        int c = address.indexOf('市');
        p.city = c < 0 ? "" : address.substring(0, c + 1);
        int d = address.indexOf('区', c + 1);
        p.district = d < 0 ? "" : address.substring(c + 1, d + 1);
        p.street = address.substring(Math.max(c, d) + 1);
        p.lng = lng;
        p.lat = lat;
        p.texts.add(name);
        p.texts.add(address);
        return p;
    }

    private static List<Place> places() {
        List<Place> all = new ArrayList<>();
        for (Map<String, Object> r : Store.table("places")) {
            Place p = new Place();
            p.id = str(r, "placeId");
            p.name = str(r, "name");
            p.city = str(r, "city");
            p.district = str(r, "district");
            p.street = str(r, "address");
            p.lng = num(r, "lng");
            p.lat = num(r, "lat");
            p.texts.add(p.name);
            p.texts.add(p.full());
            all.add(p);
        }
        for (Map<String, Object> r : Store.table("parks")) {
            Place p = addressed(str(r, "parkId"), str(r, "parkName"), str(r, "parkAddress"), num(r, "lng"), num(r, "lat"));
            p.texts.add(str(r, "entryAddress"));
            all.add(p);
        }
        for (Map<String, Object> r : Store.table("houses")) {
            all.add(addressed(str(r, "housId"), str(r, "housName"), str(r, "housAddress"), num(r, "lng"), num(r, "lat")));
        }
        for (Map<String, Object> r : Store.table("carports")) {
            Map<String, Object> house = Store.find("houses", "housId", r.get("housId"));
            Place p = addressed(str(r, "carportId"), str(r, "detailedAddress"),
                    house == null ? "" : str(house, "housAddress"), num(r, "lng"), num(r, "lat"));
            p.poi = false;
            all.add(p);
        }
        return all;
    }

    /** "北京" and "北京市" name the same city; "" is any city. */
    private static boolean inCity(Place p, String city) {
        String c = city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
        return c.isEmpty() || p.city.startsWith(c);
    }

    /** How well text names the place: 0 not at all; more for a longer shared text, most when equal. */
    private static int score(Place p, String text) {
        int best = 0;
        for (String t : p.texts) {
            if (t.length() < 2) {
                continue;
            }
            if (t.equals(text)) {
                best = Math.max(best, 1000 + t.length());
            } else if (t.contains(text) || text.contains(t)) {
                best = Math.max(best, Math.min(t.length(), text.length()));
            }
        }
        return best;
    }

    /** The places text names in city, best first; only search results when poiOnly. */
    private static List<Place> matching(String text, String city, boolean poiOnly) {
        List<Place> found = new ArrayList<>();
        for (Place p : places()) {
            if ((!poiOnly || p.poi) && inCity(p, city) && score(p, text) > 0) {
                found.add(p);
            }
        }
        found.sort(Comparator.comparingInt((Place p) -> -score(p, text)));
        return found;
    }

    /** The point {lng, lat} an address geocodes to (best match of the place data), or null. */
    static double[] locate(String address) {
        List<Place> found = address.trim().isEmpty() ? new ArrayList<>() : matching(address.trim(), "", false);
        return found.isEmpty() ? null : new double[]{found.get(0).lng, found.get(0).lat};
    }

    private static Map<String, Object> answer(String listName, List<Map<String, Object>> list, int count) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "1");
        m.put("info", "OK");
        m.put("count", String.valueOf(count));
        m.put(listName, list);
        return m;
    }

    private static Map<String, Object> invalid() {
        return Store.row("status", "0", "info", "INVALID_PARAMS");
    }

    /**
     * Unlike AMap, which geocodes addresses anywhere in the country, this resolves only texts that
     * share enough with a seeded place's name or address. Any other address gives status "1" with
     * count "0" and an empty geocodes list.
     */
    private static Object geocode(XparkServer.Req req) {
        String address = req.get("address").trim();
        if (address.isEmpty()) {
            return invalid();
        }
        List<Map<String, Object>> geocodes = new ArrayList<>();
        for (Place p : matching(address, req.get("city"), false)) {
            geocodes.add(Store.row("formatted_address", p.full(), "city", p.city, "district", p.district, "location", p.location()));
        }
        return answer("geocodes", geocodes, geocodes.size());
    }

    /** The address of the nearest place: its own within the radius, else its city and district. */
    private static Object regeocode(XparkServer.Req req) {
        // Unlike AMap, which describes the point itself, the answer is the nearest seeded place's
        // address. When that place is farther than radius metres (default 1000), only its city and
        // district are given, and no fields beyond formatted_address and the three
        // addressComponent parts are returned.
        double[] at = point(req.get("location"));
        if (at == null) {
            return invalid();
        }
        int radius = req.getInt("radius", 1000);
        Place nearest = null;
        double best = Double.MAX_VALUE;
        for (Place p : places()) {
            double d = distance(at[1], at[0], p.lat, p.lng);
            if (d < best) {
                best = d;
                nearest = p;
            }
        }
        Map<String, Object> regeocode = new LinkedHashMap<>();
        if (nearest == null) {
            regeocode.put("formatted_address", "");
            regeocode.put("addressComponent", Store.row("province", "", "city", "", "district", ""));
        } else {
            String formatted = best <= radius
                    ? nearest.full() + (nearest.full().contains(nearest.name) ? "" : nearest.name)
                    : nearest.city + nearest.district;
            regeocode.put("formatted_address", formatted);
            // The seeded cities are municipalities, which are their own provinces.
            regeocode.put("addressComponent", Store.row("province", nearest.city, "city", nearest.city, "district", nearest.district));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "1");
        m.put("info", "OK");
        m.put("regeocode", regeocode);
        return m;
    }

    private static Map<String, Object> poi(Place p) {
        return Store.row("id", p.id, "name", p.name, "address", p.street, "cityname", p.city, "adname", p.district,
                "location", p.location());
    }

    private static Object placeSearch(XparkServer.Req req) {
        String keywords = req.get("keywords").trim();
        if (keywords.isEmpty()) {
            return invalid();
        }
        List<Place> found = matching(keywords, req.get("city"), true);
        int size = Math.max(1, req.getInt("offset", 20));
        int page = Math.max(1, req.getInt("page", 1));
        List<Map<String, Object>> pois = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            pois.add(poi(found.get(i)));
        }
        return answer("pois", pois, found.size());
    }

    private static Object inputTips(XparkServer.Req req) {
        String keywords = req.get("keywords").trim();
        if (keywords.isEmpty()) {
            return invalid();
        }
        List<Map<String, Object>> tips = new ArrayList<>();
        for (Place p : matching(keywords, req.get("city"), true)) {
            if (tips.size() < 10) {
                tips.add(Store.row("id", p.id, "name", p.name, "district", p.city + p.district, "address", p.street,
                        "location", p.location()));
            }
        }
        return answer("tips", tips, tips.size());
    }

    /**
     * The cloud table: one record per public car park and one per lot of private spaces. A lot is
     * free ("0") while one of its spaces is, and shows its lowest short-term price.
     */
    private static List<Map<String, Object>> cloudRecords() {
        List<Map<String, Object>> records = new ArrayList<>();
        for (Map<String, Object> park : Store.table("parks")) {
            records.add(Store.row("_id", str(park, "parkId"), "_name", str(park, "parkName"), "_address", str(park, "parkAddress"),
                    "_location", plain(num(park, "lng")) + "," + plain(num(park, "lat")),
                    "parkId", str(park, "parkId"), "housId", "", "parkState", plain(num(park, "parkstate")), "housState", "",
                    "money", plain(num(park, "parkprice"))));
        }
        for (Map<String, Object> house : Store.table("houses")) {
            boolean free = false;
            Double lowest = null;
            for (Map<String, Object> space : Store.findAll("carports", "housId", house.get("housId"))) {
                free |= num(space, "status") == 0;
                if (num(space, "rentoutType") == 1 && (lowest == null || num(space, "money") < lowest)) {
                    lowest = num(space, "money");
                }
            }
            records.add(Store.row("_id", str(house, "housId"), "_name", str(house, "housName"), "_address", str(house, "housAddress"),
                    "_location", plain(num(house, "lng")) + "," + plain(num(house, "lat")),
                    "parkId", "", "housId", str(house, "housId"), "parkState", "", "housState", free ? "0" : "1",
                    "money", lowest == null ? "" : plain(lowest)));
        }
        return records;
    }

    /** Numbers compare as numbers, other texts as texts; empty values come last. */
    private static int compareValues(String a, String b) {
        if (a.isEmpty() || b.isEmpty()) {
            return Boolean.compare(a.isEmpty(), b.isEmpty());
        }
        try {
            return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
        } catch (NumberFormatException e) {
            return a.compareTo(b);
        }
    }

    /**
     * Records within radius metres of center ("lng,lat"), whose name or address holds keywords and
     * whose fields equal filter's ("field:value+field:value"), sorted by sortrule ("field:1"
     * ascending, "field:0" descending; by distance when none), limit a page, pages from 1.
     */
    private static Object around(XparkServer.Req req) {
        double[] c = point(req.get("center"));
        if (c == null) {
            return invalid();
        }
        int radius = Math.min(50000, req.getInt("radius", 3000));
        String keywords = req.get("keywords").trim();
        List<Map<String, Object>> found = new ArrayList<>();
        // The monthly lots have their own cloud table.
        boolean monthly = req.get("tableid").contains("MONTH");
        for (Map<String, Object> r : monthly ? MonthApi.cloudRecords() : cloudRecords()) {
            double[] at = point(str(r, "_location"));
            long d = Math.round(distance(c[1], c[0], at[1], at[0]));
            if (d > radius || !keywords.isEmpty() && !(str(r, "_name").contains(keywords) || str(r, "_address").contains(keywords))) {
                continue;
            }
            boolean matches = true;
            for (String condition : req.get("filter").split("\\+")) {
                int colon = condition.indexOf(':');
                if (colon > 0 && !str(r, condition.substring(0, colon)).equals(condition.substring(colon + 1))) {
                    matches = false;
                }
            }
            if (matches) {
                r.put("_distance", String.valueOf(d));
                found.add(r);
            }
        }
        String sortrule = req.get("sortrule").isEmpty() ? "_distance:1" : req.get("sortrule");
        int colon = sortrule.indexOf(':');
        String field = colon < 0 ? sortrule : sortrule.substring(0, colon);
        boolean descending = sortrule.endsWith(":0");
        found.sort((a, b) -> {
            String x = str(a, field), y = str(b, field);
            if (x.isEmpty() || y.isEmpty()) {
                return compareValues(x, y);
            }
            return descending ? compareValues(y, x) : compareValues(x, y);
        });
        int limit = Math.max(1, Math.min(100, req.getInt("limit", 20)));
        int page = Math.max(1, req.getInt("page", 1));
        List<Map<String, Object>> datas = new ArrayList<>();
        for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) {
            datas.add(found.get(i));
        }
        return answer("datas", datas, found.size());
    }

    private static Object publicNear(XparkServer.Req req) {
        Map<String, Object> park = Store.find("parks", "parkId", req.get("parkId"));
        if (park == null) {
            return fail("停车场不存在");
        }
        Map<String, Object> data = Store.row("chargeType", park.get("chargeType"), "parkstate", park.get("parkstate"));
        double[] c = point(req.get("center"));
        if (c != null) {
            data.put("distance", Math.round(distance(c[1], c[0], num(park, "lat"), num(park, "lng"))));
        }
        return ok(data);
    }

    /** The lot's spaces, the nearest to center first. */
    private static List<Map<String, Object>> spaces(String housId, String center) {
        List<Map<String, Object>> spaces = Store.findAll("carports", "housId", housId);
        double[] c = point(center);
        spaces.sort(Comparator.comparingDouble((Map<String, Object> s) ->
                c == null ? 0 : distance(c[1], c[0], num(s, "lat"), num(s, "lng"))).thenComparing(s -> str(s, "carportId")));
        return spaces;
    }

    private static Object privateNear(XparkServer.Req req) {
        if (Store.find("houses", "housId", req.get("housId")) == null) {
            return fail("停车场不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> s : spaces(req.get("housId"), req.get("center"))) {
            list.add(Store.row("carportId", s.get("carportId"), "rentoutType", s.get("rentoutType"), "name", s.get("name"),
                    "phone", s.get("phone"), "feeType", s.get("feeType"), "money", s.get("money")));
        }
        return ok(Store.row("list", list));
    }

    private static Object lotSpaces(XparkServer.Req req) {
        if (Store.find("houses", "housId", req.get("housId")) == null) {
            return fail("停车场不存在");
        }
        List<Map<String, Object>> all = spaces(req.get("housId"), "");
        int size = Math.max(1, req.getInt("pageSize", 10));
        int page = Math.max(1, req.getInt("pageIndex", 1));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            Map<String, Object> s = all.get(i);
            list.add(Store.row("carportId", s.get("carportId"), "name", s.get("name"), "phone", s.get("phone"),
                    "feeType", s.get("feeType"), "money", s.get("money")));
        }
        return ok(Store.row("list", list, "totalPages", Math.max(1, (all.size() + size - 1) / size)));
    }

    private static boolean isFavourite(String userid, int carType, String id) {
        for (Map<String, Object> f : Store.findAll("favourites", "userid", userid)) {
            if (num(f, "carType") == carType && id.equals(str(f, "identifying"))) {
                return true;
            }
        }
        return false;
    }

    private static Object publicDetail(XparkServer.Req req) {
        Map<String, Object> park = Store.find("parks", "parkId", req.get("parkId"));
        if (park == null) {
            return fail("停车场不存在");
        }
        return ok(Store.row("isCollection", isFavourite(req.get("userid"), 1, req.get("parkId")) ? 1 : 0,
                "parkName", park.get("parkName"), "parkType", park.get("parkType"), "shouldstop", park.get("shouldstop"),
                "parkAddress", park.get("parkAddress"), "entryAddress", park.get("entryAddress"), "feeModel", park.get("feeModel"),
                "chargeType", park.get("chargeType"), "parkprice", park.get("parkprice"), "parkstate", park.get("parkstate")));
    }

    /**
     * The private space id names; a lot's id (the nearby list opens a lot's row this way) names its
     * first free space, else its first space. Null when there is none.
     */
    private static Map<String, Object> space(String id) {
        Map<String, Object> space = Store.find("carports", "carportId", id);
        if (space != null || Store.find("houses", "housId", id) == null) {
            return space;
        }
        List<Map<String, Object>> spaces = spaces(id, "");
        for (Map<String, Object> s : spaces) {
            if (num(s, "status") == 0) {
                return s;
            }
        }
        return spaces.isEmpty() ? null : spaces.get(0);
    }

    private static Object privateDetail(XparkServer.Req req) {
        Map<String, Object> space = space(req.get("identifying"));
        if (space == null) {
            return fail("车位不存在");
        }
        Map<String, Object> house = Store.find("houses", "housId", space.get("housId"));
        return ok(Store.row("isexist", isFavourite(req.get("userid"), 2, str(space, "carportId")) ? 1 : 0,
                "carportId", space.get("carportId"), "housName", house == null ? "" : house.get("housName"),
                "housType", space.get("housType"), "housAddress", house == null ? "" : house.get("housAddress"),
                "detailedAddress", space.get("detailedAddress"), "parkremark", space.get("parkremark"),
                "name", space.get("name"), "phone", space.get("phone"), "feeType", space.get("feeType"),
                "money", space.get("money"), "status", space.get("status")));
    }

    /** Adds the car park (carType 1) or space (2) to the user's favourites, or takes it out. */
    private static Object collect(XparkServer.Req req) {
        String userid = req.get("userid");
        int carType = req.getInt("carType", 0);
        if (Store.find("users", "userid", userid) == null) {
            return fail("请先登录");
        }
        Map<String, Object> space = carType == 2 ? space(req.get("identifying")) : null;
        if (carType == 1 ? Store.find("parks", "parkId", req.get("identifying")) == null : space == null) {
            return fail("收藏失败");
        }
        String id = carType == 2 ? str(space, "carportId") : req.get("identifying");
        if (isFavourite(userid, carType, id)) {
            Store.table("favourites").removeIf(f -> userid.equals(str(f, "userid")) && num(f, "carType") == carType
                    && id.equals(str(f, "identifying")));
            return Store.row("code", 1, "message", "取消收藏成功", "data", null);
        }
        Store.insert("favourites", Store.row("userid", userid, "carType", carType, "identifying", id,
                "time", System.currentTimeMillis()));
        return Store.row("code", 1, "message", "收藏成功", "data", null);
    }
}
