/*
 * The book shop's endpoint, as ui.net.BookMailApi calls it:
 *   POST /2/v8/mall3/list.api  gid "1"/"2" and page. Page 1 is the whole shop of that gender:
 *                              its banner (the three most clicked books, each opening its
 *                              detail, then the web page below) and nine frames: six lists
 *                              ranked by one measure each, the lists of its first and last
 *                              category, and the first page of the waterfall of all its books. A later page is one frame holding
 *                              that page of the waterfall, empty past its end.
 *   GET /shop/top.html         gid: a web page listing that gender's books, most clicked first.
 *   GET /uploads/cover.png     the cover of every book and banner: one placeholder picture.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

final class ShopRoutes {

    /**
     * Books of each ranked and category frame: the header book of the first frame and three.
     */
    private static final int FRAME_SIZE = 4;

    /**
     * Books of each page of the waterfall list.
     */
    private static final int PAGE_SIZE = 6;

    private static final int BANNERS = 3;

    /**
     * Title and measure (highest first) of the six ranked frames, in slot order.
     */
    private static final String[][] RANKED = {
            {"今日推荐", "score"},
            {"小编精选", "retention"},
            {"热搜好书", "search"},
            {"热门必读", "click"},
            {"重推好书", "wordcount"},
            {"新书速递", "bid"},
    };

    private static final String WATERFALL = "猜你喜欢";

    private static final String TOP_PAGE = "/shop/top.html";

    private static final String TOP_TITLE = "人气书单";

    private ShopRoutes() {
    }

    static void add(LocalServer s) {
        byte[] cover;
        try (InputStream in = ShopRoutes.class.getResourceAsStream("/cover.png")) {
            cover = in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.route("/uploads/cover.png", p -> cover);
        s.route("/2/v8/mall3/list.api", p -> mall(s, p.get("gid"), Integer.parseInt(p.get("page"))));
        s.route(TOP_PAGE, p -> topPage(s, p.get("gid")));
    }

    private static String topPage(LocalServer s, String gid) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(TOP_TITLE).append("</title></head><body><h1>").append(TOP_TITLE).append("</h1><ol>");
        for (JsonObject book : LocalServer.ranked(LocalServer.ofGender(s.books(), gid), "click")) {
            html.append("<li>").append(book.get("title").getAsString()).append(" · ")
                    .append(book.get("author").getAsString()).append("</li>");
        }
        return html.append("</ol></body></html>").toString();
    }

    private static JsonObject mall(LocalServer s, String gid, int page) {
        List<JsonObject> books = LocalServer.ofGender(s.books(), gid);
        JsonObject data = new JsonObject();
        JsonArray frames = new JsonArray();
        if (page == 1) {
            JsonArray banners = new JsonArray();
            List<JsonObject> clicked = LocalServer.ranked(books, "click");
            for (int i = 0; i < Math.min(BANNERS, clicked.size()); i++) {
                JsonObject book = clicked.get(i);
                JsonObject banner = new JsonObject();
                banner.addProperty("banner_id", i + 1);
                banner.addProperty("click_type", "bid");
                banner.addProperty("click_url", book.get("bid").getAsString());
                banner.addProperty("pic_url", s.cover(book));
                banner.addProperty("title", book.get("title").getAsString());
                banners.add(banner);
            }
            JsonObject web = new JsonObject();
            web.addProperty("banner_id", banners.size() + 1);
            web.addProperty("click_type", "http");
            web.addProperty("click_url", s.url() + TOP_PAGE + "?gid=" + gid);
            web.addProperty("pic_url", s.url() + "/uploads/cover.png");
            web.addProperty("title", TOP_TITLE);
            banners.add(web);
            data.add("banner", banners);
            for (String[] frame : RANKED) {
                frames.add(frame(s, frame[0], LocalServer.ranked(books, frame[1]), 0, FRAME_SIZE));
            }
            List<JsonObject> categories = LocalServer.ofGender(s.categories(), gid);
            for (JsonObject category : List.of(categories.get(0), categories.get(categories.size() - 1))) {
                List<JsonObject> inCategory = new ArrayList<>();
                for (JsonObject book : LocalServer.ranked(books, "score")) {
                    if (book.get("cid").equals(category.get("cid"))) {
                        inCategory.add(book);
                    }
                }
                frames.add(frame(s, category.get("name").getAsString(), inCategory, 0, FRAME_SIZE));
            }
        }
        frames.add(frame(s, WATERFALL, books, (page - 1) * PAGE_SIZE, PAGE_SIZE));
        data.add("frame", frames);
        return LocalServer.ok("data", data);
    }

    private static JsonObject frame(LocalServer s, String title, List<JsonObject> books, int from, int count) {
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(from + count, books.size()); i++) {
            JsonObject book = books.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("bid", book.get("bid").getAsString());
            item.addProperty("thumb", s.cover(book));
            item.addProperty("title", book.get("title").getAsString());
            item.addProperty("description", book.get("description").getAsString());
            item.addProperty("author", book.get("author").getAsString());
            item.addProperty("catename", s.catename(book.get("cid").getAsString()));
            item.addProperty("cateid", book.get("cid").getAsInt());
            list.add(item);
        }
        JsonObject frame = new JsonObject();
        frame.addProperty("title", title);
        frame.add("books", list);
        return frame;
    }
}
