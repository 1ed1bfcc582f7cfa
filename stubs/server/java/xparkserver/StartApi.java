/*
 * Backend replacement, the start (sharebo): the home banner's adverts (table "adverts": advertid,
 * adverturl) and the splash adverts (table "guides": guideid, guideurl). The pictures they name, and
 * the monthly lots' (MonthApi's parkimage), are the files in the seed folder's images/, each served at
 * /sharebo/images/NAME.
 */
package xparkserver;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static xparkserver.AuthApi.SHAREBO;
import static xparkserver.XparkServer.ok;
import static xparkserver.XparkServer.route;

public class StartApi {
    static void register() {
        route(SHAREBO + "advert/advertisement.do", req -> ok(Store.row("adver", rows("adverts", "advertid", "adverturl"))));
        route(SHAREBO + "guide/guideadvertisByandroid.do", req -> ok(rows("guides", "guideid", "guideurl")));
        File[] images = new File(Store.dataDir(), "images").listFiles();
        if (images != null) {
            for (File image : images) {
                route(SHAREBO + "images/" + image.getName(), req -> Files.readAllBytes(image.toPath()));
            }
        }
    }

    /** The rows of table, in order, with only the fields the app reads. */
    private static List<Map<String, Object>> rows(String table, String id, String url) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : Store.table(table)) {
            list.add(Store.row(id, String.valueOf(row.get(id)), url, row.get(url)));
        }
        return list;
    }
}
