package com.garvaria.fanxing.widget.page;

/**
 * One chapter as the reader handles it: the chapter id sent as "chapterid" when its content is
 * requested, the book it belongs to, and its title (also the name of its cache file).
 */
public class TxtChapter {
    /**
     * Every field is null until its setter is called; no setter checks its value.
     */
    private String id;
    private String bookId;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
