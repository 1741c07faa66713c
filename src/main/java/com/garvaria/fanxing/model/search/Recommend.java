/*
 * Holds one recommended book from the search keyword response, as Gson maps it from the JSON key
 * in each @SerializedName. Getters and setters expose the id, thumb, title, category, author and
 * word count.
 */
package com.garvaria.fanxing.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Recommend {
    @Expose
    @SerializedName("bid")
    private String bid;
    @Expose
    @SerializedName("thumb")
    private String thumb;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("catename")
    private String catename;
    /**
     * Integer, like wordcount, so a missing key stays null instead of 0.
     */
    @Expose
    @SerializedName("catid")
    private Integer catid;

    public String getAuthor() {
        return author;
    }

    public String getBid() {
        return bid;
    }

    public String getCatename() {
        return catename;
    }

    public Integer getCatid() {
        return catid;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public Integer getWordcount() {
        return wordcount;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setCatename(String catename) {
        this.catename = catename;
    }

    public void setCatid(Integer catid) {
        this.catid = catid;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWordcount(Integer wordcount) {
        this.wordcount = wordcount;
    }

    /**
     * Declared after the accessors. Gson maps fields by name and annotation, so their position
     * does not change parsing.
     */
    @Expose
    @SerializedName("author")
    private String author;
    @Expose
    @SerializedName("wordcount")
    private Integer wordcount;

}
