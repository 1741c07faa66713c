/*
 * Carries one book's details as received from JSON through Gson and passes them between Android
 * components as a Parcelable. Gson fills the fields by their serialized names, or callers use the
 * full constructor or the setters. writeToParcel and the Parcel constructor copy most of those
 * fields in one fixed order, and CREATOR rebuilds instances from that stream. Nearly every value,
 * including counts, prices and scores, is kept as a String, so any number parsing is left to the
 * code that reads it.
 */
package com.garvaria.fanxing.model.shandian;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Plain mutable holder with no validation. Every getter returns the stored value as it is, which
 * is null when a key was absent from the JSON.
 */
public class BookDetailModel implements Parcelable {

    /**
     * Both bid and the numeric id are kept. They arrive under separate JSON keys and are stored
     * independently, with no check that they agree.
     */
    @SerializedName("bid")
    @Expose
    private String bid;
    @Expose
    private String keywords;
    @SerializedName("id")
    private long id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("author")
    @Expose
    private String author;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("thumb")
    @Expose
    private String thumb;
    @SerializedName("updated")
    @Expose
    private String updated;
    @SerializedName("cid")
    @Expose
    private String cid;
    @SerializedName("catename")
    @Expose
    private String catename;
    @SerializedName("allfree")
    @Expose
    private String allfree;
    @SerializedName("chapterprice")
    @Expose
    private String chapterprice;
    @SerializedName("hascopyright")
    @Expose
    private String hascopyright;
    @SerializedName("vipchapeterstart")
    @Expose
    private String vipchapeterstart;
    @SerializedName("click")
    @Expose
    private String click;
    @SerializedName("wordcount")
    @Expose
    private String wordcount;
    @SerializedName("press")
    @Expose
    private String press;
    @SerializedName("contenttype")
    @Expose
    private String contenttype;
    @SerializedName("isserial")
    @Expose
    private String isserial;
    @SerializedName("lastchapter")
    @Expose
    private String lastchapter;
    /**
     * The value= form names the same single JSON key as the plain form used on the other fields.
     */
    @SerializedName(value = "day")
    @Expose
    private String day;
    @SerializedName("week")
    @Expose
    private String week;
    @SerializedName("month")
    @Expose
    private String month;
    @SerializedName("shelf")
    @Expose
    private String shelf;
    @SerializedName("retentionrate")
    @Expose
    private String retentionrate;
    @SerializedName("toplist")
    @Expose
    private String toplist;
    @SerializedName("score")
    @Expose
    private String score;
    @SerializedName("scorenumber")
    @Expose
    private String scorenumber;
    @SerializedName("lastchaptertitle")
    @Expose
    private String lastchaptertitle;
    /**
     * Unlike the counting fields above, this one is stored as a long. Gson needs a JSON number or
     * a numeric string here, and a missing key leaves it at 0.
     */
    @SerializedName("viewuser")
    @Expose
    private long viewuser;



    /**
     * Set by Gson, the full constructor or setToplist_code, but writeToParcel does not write it,
     * so it comes back null after a round trip through a Parcel.
     */
    @Expose
    @SerializedName("toplist_code")
    private String toplist_code;

    /**
     * Sets every field except keywords, which stays null. The argument order puts id before bid
     * and viewuser next to last, which differs from the order the fields are declared in, so
     * positional calls must follow this list.
     */
    public BookDetailModel(long id, String bid, String title, String author, String description, String thumb,
                           String updated,String cid, String catename,String allfree, String chapterprice, String hascopyright,
                           String vipchapeterstart, String click, String wordcount, String press, String contenttype,
                           String isserial, String lastchapter, String day, String week, String month,
                           String shelf, String retentionrate, String toplist, String score,
                           String scorenumber, String lastchaptertitle, long viewuser, String toplist_code) {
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
        this.wordcount = wordcount;
        this.press = press;
        this.contenttype = contenttype;
        this.isserial = isserial;
        this.lastchapter = lastchapter;
        this.day = day;
        this.week = week;
        this.month = month;
        this.shelf = shelf;
        this.retentionrate = retentionrate;
        this.toplist = toplist;
        this.score = score;
        this.scorenumber = scorenumber;
        this.lastchaptertitle = lastchaptertitle;
        this.viewuser = viewuser;
        this.toplist_code = toplist_code;
    }

    public String getAllfree() {
        return allfree;
    }

    public String getAuthor() {
        return author;
    }

    public String getBid() {
        return bid;
    }

    public String getCatename() {
        return catename;
    }

    public String getChapterprice() {
        return chapterprice;
    }

    public String getCid() {
        return cid;
    }

    public String getClick() {
        return click;
    }

    public String getContenttype() {
        return contenttype;
    }

    public String getDay() {
        return day;
    }

    public String getDescription() {
        return description;
    }

    public String getHascopyright() {
        return hascopyright;
    }

    public long getId() {
        return id;
    }

    public String getIsserial() {
        return isserial;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getLastchapter() {
        return lastchapter;
    }

    public String getLastchaptertitle() {
        return lastchaptertitle;
    }

    public String getMonth() {
        return month;
    }

    public String getPress() {
        return press;
    }

    public String getRetentionrate() {
        return retentionrate;
    }

    public String getScore() {
        return score;
    }

    public String getScorenumber() {
        return scorenumber;
    }

    public String getShelf() {
        return shelf;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getToplist() {
        return toplist;
    }

    public String getToplist_code() {
        return toplist_code;
    }

    public String getUpdated() {
        return updated;
    }

    public long getViewuser() {
        return viewuser;
    }

    public String getVipchapeterstart() {
        return vipchapeterstart;
    }

    public String getWeek() {
        return week;
    }

    public String getWordcount() {
        return wordcount;
    }

    public void setAllfree(String allfree) {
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

    public void setChapterprice(String chapterprice) {
        this.chapterprice = chapterprice;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public void setContenttype(String contenttype) {
        this.contenttype = contenttype;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHascopyright(String hascopyright) {
        this.hascopyright = hascopyright;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsserial(String isserial) {
        this.isserial = isserial;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setLastchapter(String lastchapter) {
        this.lastchapter = lastchapter;
    }

    public void setLastchaptertitle(String lastchaptertitle) {
        this.lastchaptertitle = lastchaptertitle;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setPress(String press) {
        this.press = press;
    }

    public void setRetentionrate(String retentionrate) {
        this.retentionrate = retentionrate;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setScorenumber(String scorenumber) {
        this.scorenumber = scorenumber;
    }

    public void setShelf(String shelf) {
        this.shelf = shelf;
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

    public void setToplist_code(String toplist_code) {
        this.toplist_code = toplist_code;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public void setViewuser(long viewuser) {
        this.viewuser = viewuser;
    }

    public void setVipchapeterstart(String vipchapeterstart) {
        this.vipchapeterstart = vipchapeterstart;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public void setWordcount(String wordcount) {
        this.wordcount = wordcount;
    }

    /**
     * Builds a debug string from bid through lastchapter only. It leaves out day, week, month, the
     * rating fields, viewuser, toplist_code and keywords, and null values print as the text null.
     */
    @Override
    public String toString() {
        return "{" +
                "bid='" + bid + '\'' +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", author='" + author + '\'' +
                ", description='" + description + '\'' +
                ", thumb='" + thumb + '\'' +
                ", updated='" + updated + '\'' +
                ", cid='" + cid + '\'' +
                ", catename='" + catename + '\'' +
                ", allfree='" + allfree + '\'' +
                ", chapterprice='" + chapterprice + '\'' +
                ", hascopyright='" + hascopyright + '\'' +
                ", vipchapeterstart='" + vipchapeterstart + '\'' +
                ", click='" + click + '\'' +
                ", wordcount='" + wordcount + '\'' +
                ", press='" + press + '\'' +
                ", contenttype='" + contenttype + '\'' +
                ", isserial='" + isserial + '\'' +
                ", lastchapter='" + lastchapter + '\'' +
                '}';
    }

    /**
     * Writes id, then 27 strings from bid to lastchaptertitle, then viewuser. The Parcel
     * constructor reads in this exact sequence with no tags, so adding, removing or reordering a
     * write without the matching read shifts every later value onto the wrong field. keywords and
     * toplist_code are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.bid);
        dest.writeString(this.title);
        dest.writeString(this.author);
        dest.writeString(this.description);
        dest.writeString(this.thumb);
        dest.writeString(this.updated);
        dest.writeString(this.cid);
        dest.writeString(this.catename);
        dest.writeString(this.allfree);
        dest.writeString(this.chapterprice);
        dest.writeString(this.hascopyright);
        dest.writeString(this.vipchapeterstart);
        dest.writeString(this.click);
        dest.writeString(this.wordcount);
        dest.writeString(this.press);
        dest.writeString(this.contenttype);
        dest.writeString(this.isserial);
        dest.writeString(this.lastchapter);
        dest.writeString(this.day);
        dest.writeString(this.week);
        dest.writeString(this.month);
        dest.writeString(this.shelf);
        dest.writeString(this.retentionrate);
        dest.writeString(this.toplist);
        dest.writeString(this.score);
        dest.writeString(this.scorenumber);
        dest.writeString(this.lastchaptertitle);
        // viewuser is written last as a long, and the final readLong in the Parcel constructor
        // depends on it staying after all 27 strings.
        dest.writeLong(this.viewuser);
    }

    /**
     * Returns 0 because no field is a file descriptor or other special object that Parcel needs to
     * flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * Leaves all fields null or 0. Gson can use this constructor to create the instance before
     * assigning values from JSON, and callers can fill it through the setters.
     */
    public BookDetailModel() {
    }

    /**
     * Rebuilds an instance by reading values in the order writeToParcel wrote them: one long, then
     * 27 strings, then one long. keywords and toplist_code are not read and stay null. Because it
     * is protected, code outside the package and subclasses gets instances through CREATOR.
     */
    protected BookDetailModel(Parcel in) {
        this.id = in.readLong();
        this.bid = in.readString();
        this.title = in.readString();
        this.author = in.readString();
        this.description = in.readString();
        this.thumb = in.readString();
        this.updated = in.readString();
        this.cid = in.readString();
        this.catename = in.readString();
        this.allfree = in.readString();
        this.chapterprice = in.readString();
        this.hascopyright = in.readString();
        this.vipchapeterstart = in.readString();
        this.click = in.readString();
        this.wordcount = in.readString();
        this.press = in.readString();
        this.contenttype = in.readString();
        this.isserial = in.readString();
        this.lastchapter = in.readString();
        this.day = in.readString();
        this.week = in.readString();
        this.month = in.readString();
        this.shelf = in.readString();
        this.retentionrate = in.readString();
        this.toplist = in.readString();
        this.score = in.readString();
        this.scorenumber = in.readString();
        this.lastchaptertitle = in.readString();
        this.viewuser = in.readLong();
    }

    /**
     * Android finds this public static field by the name CREATOR when it unparcels a
     * BookDetailModel. Without it, reading one from a Parcel or Bundle fails at run time.
     */
    public static final Parcelable.Creator<BookDetailModel> CREATOR = new Parcelable.Creator<BookDetailModel>() {
        @Override
        public BookDetailModel createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, so the read order is defined in one
            // place.
            return new BookDetailModel(source);
        }

        @Override
        public BookDetailModel[] newArray(int size) {
            return new BookDetailModel[size];
        }
    };
}
