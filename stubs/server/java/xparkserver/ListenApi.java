/*
 * Backend replacement, listening (Ximalaya's open API, which the Ximalaya stand-in in stubs/java
 * calls at api.ximalaya.com): a ranking's tracks, most played first, one page as asked (page is
 * 1-based; count defaults to 20 as in the open API). Tracks are the table "rank_tracks", each row
 * tagged with the rank_key of its ranking.
 */
package xparkserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static xparkserver.XparkServer.route;

public class ListenApi {
    static void register() {
        route("/openapi-gateway-app/ranks/tracks", ListenApi::rankTracks);
    }

    private static Object rankTracks(XparkServer.Req req) {
        int page = Math.max(1, req.getInt("page", 1));
        int count = Math.max(1, req.getInt("count", 20));
        List<Map<String, Object>> ranked = Store.findAll("rank_tracks", "rank_key", req.get("rank_key"));
        ranked.sort(Comparator.comparingLong((Map<String, Object> r) -> ((Number) r.get("play_count")).longValue()).reversed());
        List<Map<String, Object>> tracks = new ArrayList<>();
        for (int i = (page - 1) * count; i < Math.min(ranked.size(), page * count); i++) {
            Map<String, Object> r = ranked.get(i);
            tracks.add(Store.row("id", ((Number) r.get("id")).longValue(), "kind", "track",
                    "track_title", r.get("track_title"), "cover_url_small", r.get("cover_url_small"),
                    "play_count", ((Number) r.get("play_count")).longValue()));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("total_page", (ranked.size() + count - 1) / count);
        answer.put("total_count", ranked.size());
        answer.put("current_page", page);
        answer.put("tracks", tracks);
        return answer;
    }
}
