/*
 * Holds one comment record read from JSON by Gson, with each field bound to its JSON key through
 * @SerializedName and read or changed through plain getters and setters. All fields use boxed
 * types, so a key missing from the JSON leaves the field null rather than zero or false. Callers
 * that unbox getReply, getFollow, getTimestamp or getIsfollow must check for null first. The class
 * is Serializable, so instances can also be passed through Java serialization.
 */
package com.garvaria.fanxing.model.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BookCommentModel implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after the class is recompiled; changing it
     * makes previously serialized data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -4591972963320214069L;

    @Expose
    @SerializedName("comment_id")
    private Integer commentId;

    @Expose
    @SerializedName("bid")
    private String bid;

    @Expose
    @SerializedName("uid")
    private String uid;

    @Expose
    @SerializedName("content")
    private String content;

    @Expose
    @SerializedName("nickname")
    private String nickname;

    @Expose
    @SerializedName("avatar")
    private String avatar;

    @Expose
    @SerializedName("label")
    private String label;

    @Expose
    @SerializedName("reply")
    private Integer reply;

    @Expose
    @SerializedName("follow")
    private Integer follow;

    @Expose
    @SerializedName("timestamp")
    private Integer timestamp;

    @Expose
    @SerializedName("isfollow")
    private Boolean isfollow;

    /**
     * Score is kept as a string, not a number, so callers must parse it themselves and handle a
     * null or non-numeric value.
     */
    @Expose
    @SerializedName("score")
    private String score;

    public String getAvatar() {
        return avatar;
    }

    public String getBid() {
        return bid;
    }

    public Integer getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public Integer getFollow() {
        return follow;
    }

    public Boolean getIsfollow() {
        return isfollow;
    }

    public String getLabel() {
        return label;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getReply() {
        return reply;
    }

    public String getScore() {
        return score;
    }

    public Integer getTimestamp() {
        return timestamp;
    }

    public String getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setCommentId(Integer commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFollow(Integer follow) {
        this.follow = follow;
    }

    public void setIsfollow(Boolean isfollow) {
        this.isfollow = isfollow;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setReply(Integer reply) {
        this.reply = reply;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers and the boolean are not, so a
        // null string prints as 'null' while a null number prints as null.
        return "BookCommentModel{" +
                "commentId=" + commentId +
                ", bid='" + bid + '\'' +
                ", uid='" + uid + '\'' +
                ", content='" + content + '\'' +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", label='" + label + '\'' +
                ", reply=" + reply +
                ", follow=" + follow +
                ", timestamp=" + timestamp +
                ", isfollow=" + isfollow +
                ", score='" + score + '\'' +
                '}';
    }
}
