/*
 * The book detail and reader endpoints, as ShanDianBookApi calls them:
 *   POST /2/v8/book3/detail.api  bid: the book's detail;
 *   POST /v8/book3/recommend.api bid, start: the other books of its category, from start;
 *   POST /v8/book/chapter.api    bid: its chapter list, chapter ids counting from 1;
 *   POST /v8/book/content.api    bid, chapterid: the text of one chapter.
 * An unknown book or chapter answers code 404 with a message.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class BookRoutes {

    private BookRoutes() {
    }

    static void add(LocalServer s) {
        s.route("/2/v8/book3/detail.api", p -> {
            JsonObject book = book(s, p);
            return book == null ? noBook() : LocalServer.ok("data", s.detail(book));
        });
        s.route("/v8/book3/recommend.api", p -> recommend(s, p));
        s.route("/v8/book/chapter.api", p -> chapters(s, p));
        s.route("/v8/book/content.api", p -> content(s, p));
    }

    private static Object recommend(LocalServer s, Map<String, String> p) {
        JsonObject book = book(s, p);
        if (book == null) {
            return noBook();
        }
        String cid = book.get("cid").getAsString();
        int start = Integer.parseInt(p.getOrDefault("start", "0"));
        JsonArray books = new JsonArray();
        int total = 0;
        for (JsonElement e : s.books()) {
            JsonObject other = e.getAsJsonObject();
            if (other != book && cid.equals(other.get("cid").getAsString())) {
                if (total++ >= start) {
                    books.add(s.detail(other));
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("books", books);
        data.addProperty("total", total);
        return LocalServer.ok("data", data);
    }

    private static Object chapters(LocalServer s, Map<String, String> p) {
        JsonObject book = book(s, p);
        if (book == null) {
            return noBook();
        }
        JsonArray chapters = new JsonArray();
        JsonArray all = book.getAsJsonArray("chapters");
        for (int i = 0; i < all.size(); i++) {
            JsonObject chapter = new JsonObject();
            chapter.addProperty("chapterid", String.valueOf(i + 1));
            chapter.addProperty("title", all.get(i).getAsJsonObject().get("title").getAsString());
            chapters.add(chapter);
        }
        JsonObject data = new JsonObject();
        data.add("chapters", chapters);
        return LocalServer.ok("data", data);
    }

    private static Object content(LocalServer s, Map<String, String> p) {
        JsonObject book = book(s, p);
        if (book == null) {
            return noBook();
        }
        JsonArray all = book.getAsJsonArray("chapters");
        int index;
        try {
            index = Integer.parseInt(p.getOrDefault("chapterid", "")) - 1;
        } catch (NumberFormatException e) {
            index = -1;
        }
        if (index < 0 || index >= all.size()) {
            return LocalServer.error(404, "章节不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("body", all.get(index).getAsJsonObject().get("body").getAsString());
        return LocalServer.ok("data", data);
    }

    /**
     * The data-file book named by the parameter bid, or null.
     */
    private static JsonObject book(LocalServer s, Map<String, String> p) {
        for (JsonElement e : s.books()) {
            if (e.getAsJsonObject().get("bid").getAsString().equals(p.get("bid"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject noBook() {
        return LocalServer.error(404, "书籍不存在");
    }
}
