package com.garvaria.fanxing.model.search;

/**
 * One book of a search result.
 */
public class Search {
    /**
     * Set only from the response; a missing key leaves null, or 0 for wordcount.
     */
    private String bid;
    private String thumb;
    private String title;
    private String description;
    private String author;
    private String catename;
    /**
     * Number of characters of the book; shown in units of 10,000.
     */
    private int wordcount;

    public String getBid() {
        return bid;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getAuthor() {
        return author;
    }

    public String getCatename() {
        return catename;
    }

    /**
     * Divided by 10,000: 1,234,567 characters show as 123.5.
     */
    public int getWordcount() {
        return wordcount;
    }
}
