package com.garvaria.fanxing.model.bean;

import java.io.Serializable;

/**
 * Book handed to the reader in the Intent extra "extra_coll_book". _id is the book's bid; local
 * is false for a book whose chapters come from the server.
 */
public class CollBookBean implements Serializable {
    private String _id;
    private String catId;
    private String author;
    private String title;
    private String shortIntro;
    private String cover;
    /**
     * All fields are Strings or a boolean, so the whole object can go into an Intent extra. Any
     * new field must be Serializable too.
     */
    private boolean isLocal;

    public String get_id() {
        return _id;
    }

    /**
     * Takes the book's bid; BookDetailActivity copies it from BookDetailModel.getBid().
     */
    public void set_id(String _id) {
        this._id = _id;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShortIntro() {
        return shortIntro;
    }

    public void setShortIntro(String shortIntro) {
        this.shortIntro = shortIntro;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }
}
