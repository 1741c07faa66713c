/*
 * Holds one book record as Gson reads it from JSON or writes it back, with one field per JSON key.
 * Every field except id carries @Expose and a @SerializedName equal to its own name. A Gson
 * instance built with excludeFieldsWithoutExposeAnnotation() therefore maps all keys but never
 * reads or writes id. All numeric fields are boxed, so a key missing from the JSON leaves the
 * field null instead of zero.
 */
package com.garvaria.fanxing.model.bean.like;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * bid: 编号 String
 * title: 标题 String
 * author:作者 String
 * description: 简介 String
 * thumb: 图片缩略图 String
 * updated: 更新时间 int
 * cid: 板块（分类）ID int
 * catename: 板块（分类） String
 * allfree: 是否全部免费 int
 * chapterprice: 章节价格 int
 * hascopyright: 版权限制 int
 * vipchapeterstart: vip 开始章节  int
 * click: 点击 String
 * day: 日访问 int
 * week: 周访问 int
 * month: 月访问  int
 * shelf: 书架 int
 * retentionrate:  留存率 double
 * score: 评分  double
 * scorenumber: 评分数 int
 * wordcount: 字数 String
 * press: 出版社 String
 * contenttype: 类型 String
 * isserial: 是否连载 int
 * lastchapter: 最新章节 String
 * lastchaptertitle: 最新章节标题 String
 * status: 状态 int
 * viewuser: 在看 int
 * toplist: 排行榜 String
 */
public class Like {

    private Long id;

    @Expose
    @SerializedName("bid")
    private String bid;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("author")
    private String author;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("thumb")
    private String thumb;

    /**
     * Kept as Integer as in the JSON; null when the key is absent, so callers must not unbox it
     * without a null check.
     */
    @Expose
    @SerializedName("updated")
    private Integer updated;

    @Expose
    @SerializedName("cid")
    private Integer cid;

    @Expose
    @SerializedName("catename")
    private String catename;

    @Expose
    @SerializedName("allfree")
    private Integer allfree;

    @Expose
    @SerializedName("chapterprice")
    private Integer chapterprice;

    @Expose
    @SerializedName("hascopyright")
    private Integer hascopyright;

    /**
     * The JSON key is spelled exactly as written here, and both the field name and the accessors
     * follow that spelling.
     */
    @Expose
    @SerializedName("vipchapeterstart")
    private Integer vipchapeterstart;

    /**
     * Declared as String although the list above treats some similar counts as numbers; Gson's
     * String adapter also accepts a JSON number token and keeps its text.
     */
    @Expose
    @SerializedName("click")
    private String click;

    @Expose
    @SerializedName("day")
    private Integer day;

    @Expose
    @SerializedName("week")
    private Integer week;

    @Expose
    @SerializedName("month")
    private Integer month;

    @Expose
    @SerializedName("shelf")
    private Integer shelf;

    /**
     * Double holds a fractional ratio such as 0.35; null when the key is missing.
     */
    @Expose
    @SerializedName("retentionrate")
    private Double retentionrate;

    @Expose
    @SerializedName("score")
    private Double score;

    @Expose
    @SerializedName("scorenumber")
    private Integer scorenumber;

    /**
     * A String, so callers that sort or sum word counts must parse it first.
     */
    @Expose
    @SerializedName("wordcount")
    private String wordcount;

    @Expose
    @SerializedName("press")
    private String press;

    @Expose
    @SerializedName("contenttype")
    private String contenttype;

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
    @SerializedName("status")
    private Integer status;

    @Expose
    @SerializedName("viewuser")
    private Integer viewuser;

    /**
     * Last exposed key; all thirty fields are covered by the full constructor in declaration
     * order.
     */
    @Expose
    @SerializedName("toplist")
    private String toplist;

    /**
     * Parameters follow field declaration order, with many adjacent Integer and String parameters,
     * so swapping two of them still compiles but stores values in the wrong fields.
     */
    public Like(Long id, String bid, String title, String author, String description, String thumb,
            Integer updated, Integer cid, String catename, Integer allfree, Integer chapterprice,
            Integer hascopyright, Integer vipchapeterstart, String click, Integer day, Integer week,
            Integer month, Integer shelf, Double retentionrate, Double score, Integer scorenumber,
            String wordcount, String press, String contenttype, Integer isserial, String lastchapter,
            String lastchaptertitle, Integer status, Integer viewuser, String toplist) {
        // Plain reference assignments with no null checks or copying; passing null for any
        // argument simply leaves that field null.
        this.id = id;
        this.bid = bid;
        this.title = title;
        this.author = author;
        this.description = description;
        this.thumb = thumb;
        this.updated = updated;
        this.cid = cid;
        this.catename = catename;
        this.allfree = allfree;
        this.chapterprice = chapterprice;
        this.hascopyright = hascopyright;
        this.vipchapeterstart = vipchapeterstart;
        this.click = click;
        this.day = day;
        this.week = week;
        this.month = month;
        this.shelf = shelf;
        this.retentionrate = retentionrate;
        this.score = score;
        this.scorenumber = scorenumber;
        this.wordcount = wordcount;
        this.press = press;
        this.contenttype = contenttype;
        this.isserial = isserial;
        this.lastchapter = lastchapter;
        this.lastchaptertitle = lastchaptertitle;
        this.status = status;
        this.viewuser = viewuser;
        this.toplist = toplist;
    }

    /**
     * Gson uses this no-argument constructor when it is present, so every field starts null and
     * only keys found in the JSON are filled in.
     */
    public Like() {
    }

    /**
     * The accessors are listed alphabetically, not in field order, and each returns the stored
     * value directly, including null.
     */
    public Integer getAllfree() {
        return this.allfree;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getBid() {
        return this.bid;
    }

    public String getCatename() {
        return this.catename;
    }

    public Integer getChapterprice() {
        return this.chapterprice;
    }

    public Integer getCid() {
        return this.cid;
    }

    public String getClick() {
        return this.click;
    }

    public String getContenttype() {
        return this.contenttype;
    }

    /**
     * Unboxing a null result, as in int d = getDay(), throws NullPointerException, which applies
     * to every Integer and Double getter here.
     */
    public Integer getDay() {
        return this.day;
    }

    public String getDescription() {
        return this.description;
    }

    public Integer getHascopyright() {
        return this.hascopyright;
    }

    /**
     * Returns null for objects built by Gson, because id is never set from JSON.
     */
    public Long getId() {
        return this.id;
    }

    /**
     * Flag-style values such as this one are Integer objects, so compare them with equals or after
     * a null check rather than with ==, which tests references outside the small cached range.
     */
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

    /**
     * Returns the raw Double without rounding, for example 0.35 stays 0.35.
     */
    public Double getRetentionrate() {
        return this.retentionrate;
    }

    public Double getScore() {
        return this.score;
    }

    public Integer getScorenumber() {
        return this.scorenumber;
    }

    public Integer getShelf() {
        return this.shelf;
    }

    public Integer getStatus() {
        return this.status;
    }

    public String getThumb() {
        return this.thumb;
    }

    public String getTitle() {
        return this.title;
    }

    public String getToplist() {
        return this.toplist;
    }

    public Integer getUpdated() {
        return this.updated;
    }

    public Integer getViewuser() {
        return this.viewuser;
    }

    public Integer getVipchapeterstart() {
        return this.vipchapeterstart;
    }

    public Integer getWeek() {
        return this.week;
    }

    public String getWordcount() {
        return this.wordcount;
    }

    /**
     * Setters store the argument unchanged and perform no validation, so null or negative values
     * are accepted.
     */
    public void setAllfree(Integer allfree) {
        this.allfree = allfree;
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

    public void setChapterprice(Integer chapterprice) {
        this.chapterprice = chapterprice;
    }

    public void setCid(Integer cid) {
        this.cid = cid;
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

    public void setHascopyright(Integer hascopyright) {
        this.hascopyright = hascopyright;
    }

    /**
     * The only way besides the full constructor to give an object its id.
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

    public void setRetentionrate(Double retentionrate) {
        this.retentionrate = retentionrate;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public void setScorenumber(Integer scorenumber) {
        this.scorenumber = scorenumber;
    }

    public void setShelf(Integer shelf) {
        this.shelf = shelf;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToplist(String toplist) {
        this.toplist = toplist;
    }

    public void setUpdated(Integer updated) {
        this.updated = updated;
    }

    public void setViewuser(Integer viewuser) {
        this.viewuser = viewuser;
    }

    /**
     * Method name keeps the same spelling as the field and JSON key, so bean-style tools that
     * derive property names from accessors see the same name.
     */
    public void setVipchapeterstart(Integer vipchapeterstart) {
        this.vipchapeterstart = vipchapeterstart;
    }

    public void setWeek(Integer week) {
        this.week = week;
    }

    /**
     * Stores the count as text; a later serialization writes it as a JSON string, and a null value
     * is left out unless Gson was built with serializeNulls().
     */
    public void setWordcount(String wordcount) {
        this.wordcount = wordcount;
    }


}
