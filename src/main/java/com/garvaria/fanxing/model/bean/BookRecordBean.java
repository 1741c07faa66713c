package com.garvaria.fanxing.model.bean;

/**
 * Reading progress of one book, stored by BookRecordBeanDao with bookId as the key. currentChapter
 * is 0-based; a totalChapterCount of 999 means the count is not known yet.
 */
public class BookRecordBean {
    private String bookId;
    /**
     * An int, so an unset value is 0, which is the first chapter.
     */
    private int currentChapter;
    private int totalChapterCount;

    /**
     * Used when reading through setters; fields start as null, 0 and 0.
     */
    public BookRecordBean() {
    }

    /**
     * Argument order matches the columns BOOK_ID, CURRENT_CHAPTER and TOTAL_CHAPTER_COUNT, as
     * BookRecordBeanDao.readEntity passes them.
     */
    public BookRecordBean(String bookId, int currentChapter, int totalChapterCount) {
        this.bookId = bookId;
        this.currentChapter = currentChapter;
        this.totalChapterCount = totalChapterCount;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public int getCurrentChapter() {
        return currentChapter;
    }

    public void setCurrentChapter(int currentChapter) {
        this.currentChapter = currentChapter;
    }

    public int getTotalChapterCount() {
        return totalChapterCount;
    }

    public void setTotalChapterCount(int totalChapterCount) {
        this.totalChapterCount = totalChapterCount;
    }
}
