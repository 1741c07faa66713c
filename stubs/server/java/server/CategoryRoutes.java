/*
 * The category endpoints, as ui.net.BookMailApi calls them:
 *   GET /v8/cate3/list.api       the data file's categories in two groups, the boys' ("男频")
 *                                first, then the girls' ("女频"), each in the data file's order,
 *                                with a cover picture.
 *   POST /2/v8/book3/filter.api  the books of cid ("-1" every boys' book, "-2" every girls'),
 *                                of isserial ("0" any, "1" serialising, "2" finished) and of the
 *                                word-count range wordcount "min,max" in ten thousands of
 *                                characters (min included, max not; the app URL-encodes it once
 *                                more), most clicked first (sort "hot", the only order it asks
 *                                for), from start, at most limit of them. A book among the three
 *                                most clicked of its category carries that place as its top-list
 *                                badge.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class CategoryRoutes {

    /**
     * Books of a category that carry its top-list badge.
     */
    private static final int BADGES = 3;

    private CategoryRoutes() {
    }

    static void add(LocalServer s) {
        s.route("/v8/cate3/list.api", p -> list(s));
        s.route("/2/v8/book3/filter.api", p -> filter(s, p));
    }

    private static Object list(LocalServer s) {
        JsonArray data = new JsonArray();
        data.add(group(s, "男频", "1"));
        data.add(group(s, "女频", "2"));
        return LocalServer.ok("data", data);
    }

    private static JsonObject group(LocalServer s, String name, String gender) {
        JsonArray cate = new JsonArray();
        for (JsonObject c : LocalServer.ofGender(s.categories(), gender)) {
            JsonObject o = new JsonObject();
            o.addProperty("name", c.get("name").getAsString());
            o.addProperty("extend_thumb1", s.url() + "/uploads/cover.png?cid=" + c.get("cid").getAsString());
            cate.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("groupname", name);
        o.add("cate", cate);
        return o;
    }

    private static Object filter(LocalServer s, Map<String, String> p) {
        String cid = p.getOrDefault("cid", "");
        String isserial = p.getOrDefault("isserial", "0");
        String[] words = URLDecoder.decode(p.getOrDefault("wordcount", "0,100000"), StandardCharsets.UTF_8).split(",");
        long min = Long.parseLong(words[0]) * 10000;
        long max = Long.parseLong(words[1]) * 10000;
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.books()) {
            JsonObject book = e.getAsJsonObject();
            boolean inCategory = cid.equals("-1") || cid.equals("-2")
                    ? book.get("gender").getAsString().equals(cid.substring(1))
                    : book.get("cid").getAsString().equals(cid);
            long wordcount = book.get("wordcount").getAsLong();
            if (inCategory && (isserial.equals("0") || book.get("isserial").getAsString().equals(isserial))
                    && wordcount >= min && wordcount < max) {
                found.add(book);
            }
        }
        found.sort(byClicks());
        int start = Integer.parseInt(p.getOrDefault("start", "0"));
        int limit = Integer.parseInt(p.getOrDefault("limit", "30"));
        JsonArray books = new JsonArray();
        for (int i = start; i < found.size() && i < start + limit; i++) {
            books.add(detail(s, found.get(i)));
        }
        JsonObject data = new JsonObject();
        data.add("books", books);
        data.addProperty("total", found.size());
        return LocalServer.ok("data", data);
    }

    private static Comparator<JsonObject> byClicks() {
        return Comparator.comparingLong((JsonObject b) -> b.get("click").getAsLong()).reversed();
    }

    /**
     * A data-file book as the app's BookDetailModel reads it with, if it has one, its top-list
     * badge: the name shown and the code "1_gender_cid_place" that opens the category's top list.
     */
    private static JsonObject detail(LocalServer s, JsonObject book) {
        JsonObject d = s.detail(book);
        String cid = book.get("cid").getAsString();
        List<JsonObject> category = new ArrayList<>();
        for (JsonElement e : s.books()) {
            if (e.getAsJsonObject().get("cid").getAsString().equals(cid)) {
                category.add(e.getAsJsonObject());
            }
        }
        category.sort(byClicks());
        int place = category.indexOf(book) + 1;
        if (place <= BADGES) {
            d.addProperty("toplist", s.catename(cid) + "热门榜第" + place + "名");
            d.addProperty("toplist_code", "1_" + book.get("gender").getAsString() + "_" + cid + "_" + place);
        }
        return d;
    }
}
