/*
 * Holds one record that Gson fills from JSON and that CateDao stores as a row of the CATE table.
 * Every field is a wrapper type, so a key missing from the JSON or a NULL column stays null
 * instead of becoming 0. CateDao reads and writes the object only through the full constructor,
 * the getters and the setters, so its column order has to match the constructor's parameter order.
 */
package com.garvaria.fanxing.model.bean.like;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Cate
{

    @Expose
    @SerializedName("author")
    private String author;

    @Expose
    @SerializedName("bid")
    private String bid;

    @Expose
    @SerializedName("catename")
    private String catename;

    @Expose
    @SerializedName("catid")
    private Integer catid;

    /**
     * click and wordcount are strings while day, week and month are Integer, so no numeric parsing
     * or range check applies to them, and a JSON number in these keys is accepted and kept as its
     * text.
     */
    @Expose
    @SerializedName("click")
    private String click;

    @Expose
    @SerializedName("contenttype")
    private String contenttype;

    @Expose
    @SerializedName("day")
    private Integer day;

    @Expose
    @SerializedName("description")
    private String description;

    private Long id;

    @Expose
    @SerializedName("isserial")
    private Integer isserial;

    @Expose
    @SerializedName("lastchapter")
    private String lastchapter;

    @Expose
    @SerializedName("lastchaptertitle")
    private String lastchaptertitle;

    @Expose
    @SerializedName("month")
    private Integer month;

    @Expose
    @SerializedName("press")
    private String press;

    @Expose
    @SerializedName("rank")
    private Integer rank;

    /**
     * retentionrate and score are Double and go to the REAL columns; a JSON integer such as 3 is
     * read as 3.0.
     */
    @Expose
    @SerializedName("retentionrate")
    private Double retentionrate;

    @Expose
    @SerializedName("score")
    private Double score;

    @Expose
    @SerializedName("shelf")
    private Integer shelf;

    @Expose
    @SerializedName("thumb")
    private String thumb;

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * updatetime is an Integer, so a JSON number outside the int range makes Gson's parsing fail
     * rather than truncate.
     */
    @Expose
    @SerializedName("updatetime")
    private Integer updatetime;

    @Expose
    @SerializedName("week")
    private Integer week;

    @Expose
    @SerializedName("wordcount")
    private String wordcount;

    /**
     * Parameters run id, bid, rank, title, catid and so on, the column order 0 to 22 that
     * CateDao.readEntity passes in; same-typed neighbours such as bid and title could be swapped
     * without the compiler noticing, so any reordering must be mirrored there.
     */
    public Cate(Long id, String bid, Integer rank, String title, Integer catid,
            String catename, String author, Integer updatetime,
            String description, String thumb, String click, Integer day,
            Integer week, Integer month, Integer shelf, Double score,
            Double retentionrate, String wordcount, String press,
            String contenttype, Integer isserial, String lastchapter,
            String lastchaptertitle) {
        this.id = id;
        this.bid = bid;
        this.rank = rank;
        this.title = title;
        this.catid = catid;
        this.catename = catename;
        this.author = author;
        this.updatetime = updatetime;
        this.description = description;
        this.thumb = thumb;
        this.click = click;
        this.day = day;
        this.week = week;
        this.month = month;
        this.shelf = shelf;
        this.score = score;
        this.retentionrate = retentionrate;
        this.wordcount = wordcount;
        this.press = press;
        this.contenttype = contenttype;
        this.isserial = isserial;
        this.lastchapter = lastchapter;
        this.lastchaptertitle = lastchaptertitle;
    }

    /**
     * Leaves every field null; Gson uses a no-argument constructor when one exists and then sets
     * fields directly by reflection, not through the setters.
     */
    public Cate() {
    }

    /**
     * Getters return the stored wrapper as is, null included; CateDao.bindValues checks each one
     * for null before binding, and any caller that unboxes must do the same.
     */
    public String getAuthor() {
        return this.author;
    }

    public String getBid() {
        return this.bid;
    }

    public String getCatename() {
        return this.catename;
    }

    public Integer getCatid() {
        return this.catid;
    }

    public String getClick() {
        return this.click;
    }

    public String getContenttype() {
        return this.contenttype;
    }

    public Integer getDay() {
        return this.day;
    }

    public String getDescription() {
        return this.description;
    }

    public Long getId() {
        return this.id;
    }

    public Integer getIsserial() {
        return this.isserial;
    }

    public String getLastchapter() {
        return this.lastchapter;
    }

    public String getLastchaptertitle() {
        return this.lastchaptertitle;
    }

    public Integer getMonth() {
        return this.month;
    }

    public String getPress() {
        return this.press;
    }

    public Integer getRank() {
        return this.rank;
    }

    public Double getRetentionrate() {
        return this.retentionrate;
    }

    public Double getScore() {
        return this.score;
    }

    public Integer getShelf() {
        return this.shelf;
    }

    public String getThumb() {
        return this.thumb;
    }

    public String getTitle() {
        return this.title;
    }

    public Integer getUpdatetime() {
        return this.updatetime;
    }

    public Integer getWeek() {
        return this.week;
    }

    public String getWordcount() {
        return this.wordcount;
    }

    /**
     * Setters store the value without validation; CateDao.readEntity(Cursor, Cate, int) calls each
     * of them to overwrite an existing object from a row.
     */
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

    public void setClick(String click) {
        this.click = click;
    }

    public void setContenttype(String contenttype) {
        this.contenttype = contenttype;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * CateDao.updateKeyAfterInsert calls this with the row id SQLite assigned, so an object
     * inserted with a null id carries its new key afterwards.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setIsserial(Integer isserial) {
        this.isserial = isserial;
    }

    public void setLastchapter(String lastchapter) {
        this.lastchapter = lastchapter;
    }

    public void setLastchaptertitle(String lastchaptertitle) {
        this.lastchaptertitle = lastchaptertitle;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public void setPress(String press) {
        this.press = press;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setRetentionrate(Double retentionrate) {
        this.retentionrate = retentionrate;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public void setShelf(Integer shelf) {
        this.shelf = shelf;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatetime(Integer updatetime) {
        this.updatetime = updatetime;
    }

    public void setWeek(Integer week) {
        this.week = week;
    }

    public void setWordcount(String wordcount) {
        this.wordcount = wordcount;
    }

}
