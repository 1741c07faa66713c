package com.garvaria.fanxing.ui.reader.model.book;

import com.google.gson.Gson;

/**
 * One book on the shelf, stored as a JSON array under the preference "bookshelfArr".
 */
public class ShanDianBook {
    /**
     * Gson reads and writes these fields by name, so renaming one changes the stored JSON key and
     * drops that value from shelves already saved.
     */
    private String bid;
    private String title;
    private String thumb;
    private String author;
    private String description;
    /**
     * "2" means the book is finished.
     */
    private String isserial;
    private String catid;
    /**
     * 2 marks the web item at the end of the shelf; books are 0.
     */
    private int viewType;
    /**
     * 1 when the book is selected in the shelf's edit mode, else 0.
     */
    private int selectState;

    public String getBid() {
        return bid;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getAuthor() {
        return author;
    }

    public String getDescription() {
        return description;
    }

    public String getIsserial() {
        return isserial;
    }

    public String getCatid() {
        return catid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsserial(String isserial) {
        this.isserial = isserial;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getSelectState() {
        return selectState;
    }

    public void setSelectState(int selectState) {
        this.selectState = selectState;
    }

    /**
     * The JSON object of this book, so that a List's toString() is a JSON array that reads back
     * with Gson.
     */
    @Override
    public String toString() {
        // A new Gson is made per call. toJson writes every non-null field, viewType and
        // selectState included, and leaves null strings out of the object.
        return new Gson().toJson(this);
    }
}
