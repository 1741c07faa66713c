package com.garvaria.fanxing.ui.reader.model.chapter;

/**
 * One entry of the chapter list: {chapterid, title}. bookId is not sent by the server; the
 * presenter sets it after loading.
 */
public class ShanDianChapter {
    private String chapterid;
    private String title;
    private String bookId;

    public String getChapterid() {
        return chapterid;
    }

    public String getTitle() {
        return title;
    }

    public String getBookId() {
        return bookId;
    }

    /**
     * Called after parsing. Until then getBookId returns null, since Gson leaves absent fields
     * unset.
     */
    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
}
