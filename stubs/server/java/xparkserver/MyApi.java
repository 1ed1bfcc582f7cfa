/*
 * Backend replacement, "my" area (sharebo): the user's cars and the car type catalogue.
 * Cars live in the shared table "cars"; the catalogue is the table "cartypes" (one row per model:
 * initial, speciename = series, patternname = model).
 */
package xparkserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static xparkserver.AuthApi.SHAREBO;
import static xparkserver.XparkServer.fail;
import static xparkserver.XparkServer.ok;
import static xparkserver.XparkServer.route;

public class MyApi {

    static void register() {
        route(SHAREBO + "specie/sortpattern.do", req -> ok(carTypes()));
        route(SHAREBO + "carinfo/addloadcar.do", MyApi::addCar);
        route(SHAREBO + "carinfo/getloadcar.do", MyApi::myCars);
        route(SHAREBO + "carinfo/delectloadcar.do", MyApi::deleteCar);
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
