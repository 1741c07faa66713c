/*
 * Holds one book entry as parsed from JSON, with its ranking list, author, title, description,
 * score, cover, category and ids, plus a framename and a bookItemType. Gson fills the fields
 * through the @SerializedName keys, and the getters and setters expose them. framename has two
 * getter and setter pairs that read and write the same field.
 */
package com.garvaria.fanxing.ui.net.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Book {
  private Long id;
  @Expose
  @SerializedName("toplist")
  private String toplist;
  @Expose
  @SerializedName("author")
  private String author;
  @Expose
  @SerializedName("title")
  private String title;
  @Expose
  @SerializedName("description")
  private String description;
  @Expose
  @SerializedName("score")
  private String score;
  @Expose
  @SerializedName("thumb")
  private String thumb;
  /**
   * catid is an Integer, so it stays null when the key is missing or null in the JSON.
   */
  @Expose
  @SerializedName("catid")
  private Integer catid;
  @Expose
  @SerializedName("bid")
  private String bid;
  @Expose
  @SerializedName("catename")
  private String catename;

  @Expose
  @SerializedName("framename")
  private String framename;

  @Expose
  @SerializedName("toplist_code")
  private String toplist_code;

  /**
   * bookItemType is a primitive int, so a missing key leaves it at 0.
   */
  @Expose
  @SerializedName("bookItemType")
  private int bookItemType;

  /**
   * The last parameter, toplist_type, is stored in bookItemType.
   */
  public Book(Long id, String toplist, String author, String title, String description, String score, String thumb, Integer catid, String bid, String catename, String framename, String toplist_code, int toplist_type) {
    this.id = id;
    this.toplist = toplist;
    this.author = author;
    this.title = title;
    this.description = description;
    this.score = score;
    this.thumb = thumb;
    this.catid = catid;
    this.bid = bid;
    this.catename = catename;
    this.framename = framename;
    this.toplist_code = toplist_code;
    this.bookItemType = toplist_type;
  }

  /**
   * Gson uses this no-arg constructor when it creates instances, so fields missing from the JSON
   * keep their Java defaults.
   */
  public Book() {
  }

  public String getAuthor() {
    return this.author;
  }

  public String getBid() {
    return this.bid;
  }

  public int getBookItemType() {
    return this.bookItemType;
  }

  public String getCatename() {
    return this.catename;
  }

  public Integer getCatid() {
    return this.catid;
  }

  public String getDescription() {
    return this.description;
  }

  /**
   * getFrameName and getFramename return the same framename field, so a change through either
   * setter shows up in both getters.
   */
  public String getFrameName() {
    return this.framename;
  }

  public String getFramename() {
    return this.framename;
  }

  public Long getId() {
    return this.id;
  }

  public String getScore() {
    return this.score;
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

  public String getToplist_code() {
    return this.toplist_code;
  }

  public void setAuthor(String author) {
    this.author = author;
  }

  public void setBid(String bid) {
    this.bid = bid;
  }

  public void setBookItemType(int bookItemType) {
    this.bookItemType = bookItemType;
  }

  public void setCatename(String catename) {
    this.catename = catename;
  }

  public void setCatid(Integer catid) {
    this.catid = catid;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setFrameName(String framename) {
    this.framename = framename;
  }

  public void setFramename(String framename) {
    this.framename = framename;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setScore(String score) {
    this.score = score;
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

  /**
   * bookItemType is printed inside quotes although it is an int, for example bookItemType='0'.
   */
  public String toString() {
    return "Book{id=" + this.id + ", toplist='" + this.toplist + '\'' + ", author='" + this.author + '\'' + ", title='" + this.title + '\'' + ", description='" + this.description + '\'' + ", score='" + this.score + '\'' + ", thumb='" + this.thumb + '\'' + ", catid=" + this.catid + ", bid='" + this.bid + '\'' + ", catename='" + this.catename + '\'' + ", framename='" + this.framename + '\'' + ", toplist_code='" + this.toplist_code + '\'' + ", bookItemType='" + this.bookItemType + '\'' + '}';
  }
}
