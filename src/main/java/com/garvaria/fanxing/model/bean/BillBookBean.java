/*
 * Holds ten plain fields, eight strings and two ints, exposed through matching getter/setter pairs
 * with no validation, copying or derived values.
 */
package com.garvaria.fanxing.model.bean;

public class BillBookBean {

    /**
     * The underscore in the name carries into the accessors, which are get_id and set_id rather
     * than getId, so renaming the field or its accessors changes the names callers use.
     */
    private String _id;
    private String author;
    /**
     * Kept as an int rather than a boolean, and nothing here limits it to 0 or 1.
     */
    private int banned;
    private String cat;
    private String cover;
    private int latelyFollower;
    /**
     * Stored as text, and this class never parses it into a number, so callers receive it
     * verbatim.
     */
    private String retentionRatio;
    private String shortIntro;
    private String site;
    private String title;

    public String get_id() {
        return _id;
    }

    public String getAuthor() {
        return author;
    }

    public int getBanned() {
        return banned;
    }

    public String getCat() {
        return cat;
    }

    public String getCover() {
        return cover;
    }

    public int getLatelyFollower() {
        return latelyFollower;
    }

    public String getRetentionRatio() {
        return retentionRatio;
    }

    public String getShortIntro() {
        return shortIntro;
    }

    public String getSite() {
        return site;
    }

    public String getTitle() {
        return title;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBanned(int banned) {
        this.banned = banned;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setLatelyFollower(int latelyFollower) {
        this.latelyFollower = latelyFollower;
    }

    public void setRetentionRatio(String retentionRatio) {
        this.retentionRatio = retentionRatio;
    }

    public void setShortIntro(String shortIntro) {
        this.shortIntro = shortIntro;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
