/*
 * The search endpoints (ui.net.BookMailApi, called through SearchRemoteRepository), all form
 * posts answered from the books of the data file:
 *   /server/v8/defaultquery  {query: the title searched most}
 *   /server/v8/topquery      {topquery: the HOT_WORDS titles searched most}
 *   /server/v8/extension     {keyword: the titles, then the authors, that contain the query}
 *   /server/v8/search        {search: the books whose title or author contains the query}
 * A book's popularity is its "search" count.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SearchRoutes {

    static final int HOT_WORDS = 8;

    private SearchRoutes() {
    }

    static void add(LocalServer s) {
        s.route("/server/v8/defaultquery", p -> LocalServer.ok("query", popular(s).get(0).get("title")));
        s.route("/server/v8/topquery", p -> {
            JsonArray words = new JsonArray();
            for (JsonObject book : popular(s).subList(0, HOT_WORDS)) {
                words.add(book.get("title"));
            }
            return LocalServer.ok("topquery", words);
        });
        s.route("/server/v8/extension", p -> {
            String query = p.getOrDefault("query", "");
            Set<String> words = new LinkedHashSet<>();
            for (String field : new String[]{"title", "author"}) {
                for (JsonElement e : s.books()) {
                    String word = e.getAsJsonObject().get(field).getAsString();
                    if (word.contains(query)) {
                        words.add(word);
                    }
                }
            }
            JsonArray keyword = new JsonArray();
            words.forEach(keyword::add);
            return LocalServer.ok("keyword", keyword);
        });
        s.route("/server/v8/search", p -> search(s, p));
    }

    /**
     * The books, most searched first.
     */
    private static List<JsonObject> popular(LocalServer s) {
        List<JsonObject> books = new ArrayList<>();
        for (JsonElement e : s.books()) {
            books.add(e.getAsJsonObject());
        }
        books.sort(Comparator.comparingInt((JsonObject b) -> b.get("search").getAsInt()).reversed());
        return books;
    }

    private static Object search(LocalServer s, Map<String, String> p) {
        String query = p.getOrDefault("query", "");
        JsonArray found = new JsonArray();
        for (JsonElement e : s.books()) {
            JsonObject book = e.getAsJsonObject();
            if (book.get("title").getAsString().contains(query) || book.get("author").getAsString().contains(query)) {
                JsonObject o = new JsonObject();
                o.add("bid", book.get("bid"));
                o.add("title", book.get("title"));
                o.add("author", book.get("author"));
                o.add("description", book.get("description"));
                // The placeholder cover that ShopRoutes serves for every book.
                o.addProperty("thumb", s.cover(book));
                o.addProperty("catename", s.catename(book.get("cid").getAsString()));
                o.addProperty("wordcount", Integer.parseInt(book.get("wordcount").getAsString()));
                found.add(o);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 200);
        answer.addProperty("info", "ok");
        answer.add("search", found);
        return answer;
    }
}
