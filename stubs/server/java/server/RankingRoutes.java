/*
 * The ranking endpoint, as BookMailApi.getBill calls it:
 *   POST /2/v8/top3/list.api  class_id, start, limit: one ranking list, a page of it.
 * A class id names a gender (1 to 6 boys, 7 to 12 girls, the girls' id being the boys' plus 6)
 * and the measure the list ranks by, as the ranking menu's labels say: 1 人气榜 popularity
 * (click), 3 好评榜 rating (score), 5 热搜榜 searches, 6 留存榜 retention; 4, which only the book
 * shop's "今日必读" link asks for, ranks by word count. The answer is that gender's books, highest
 * first, from start, at most limit of them; an id naming no list answers code 404.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

final class RankingRoutes {

    /**
     * The measure of each boys' class id (index = id), null where the id names no list.
     */
    private static final String[] MEASURES = {null, "click", null, "score", "wordcount", "search", "retention"};

    private RankingRoutes() {
    }

    static void add(LocalServer s) {
        s.route("/2/v8/top3/list.api", p -> list(s, p));
    }

    private static Object list(LocalServer s, Map<String, String> p) {
        int classId;
        try {
            classId = Integer.parseInt(p.getOrDefault("class_id", ""));
        } catch (NumberFormatException e) {
            return LocalServer.error(404, "no such list " + p.get("class_id"));
        }
        String gender = classId >= 1 && classId <= 6 ? "1" : classId >= 7 && classId <= 12 ? "2" : null;
        String measure = gender == null ? null : MEASURES[gender.equals("1") ? classId : classId - 6];
        if (measure == null) {
            return LocalServer.error(404, "no such list " + classId);
        }
        List<JsonObject> ranked = LocalServer.ranked(LocalServer.ofGender(s.books(), gender), measure);
        int start = Integer.parseInt(p.getOrDefault("start", "0"));
        int limit = Integer.parseInt(p.getOrDefault("limit", "30"));
        JsonArray books = new JsonArray();
        for (int i = start; i < ranked.size() && i < start + limit; i++) {
            books.add(s.detail(ranked.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("books", books);
        data.addProperty("total", ranked.size());
        return LocalServer.ok("data", data);
    }
}
