/*
 * Carries the account and app-update data that Gson fills from one JSON object. Each field's JSON
 * key is set by @SerializedName, and the values are reached only through plain getters and setters
 * with no checks or conversion.
 */
package com.garvaria.fanxing.model.shandian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserData {
    @Expose
    @SerializedName("gold")
    private String gold; // 金币
    @Expose
    @SerializedName("balance")
    private String balance; // 余额
    /**
     * The JSON key "r" fills level. Only the annotation decides the key, so renaming the Java
     * field leaves the mapping unchanged.
     */
    @Expose
    @SerializedName("r")
    private String level; // 等级
    @Expose
    @SerializedName("telphone")
    private String telphone; // 手机号码
    @Expose
    @SerializedName("niackname")
    private String niackname; // 昵称
    @Expose
    @SerializedName("avatar")
    private String avatar; // 头像
    /**
     * isvip and signinday are a boxed Boolean and Integer. A missing JSON key leaves them null
     * rather than false or 0, so callers must check for null before unboxing.
     */
    @Expose
    @SerializedName("isvip")
    private Boolean isvip; // 是否是会员
    @Expose
    @SerializedName("expect")
    private String expect;
    @Expose
    @SerializedName("signinday")
    private Integer signinday; // 签到天数

    /**
     * The one-letter keys "t", "l" and "d" are matched to these fields only through the
     * annotations. The Java names do not appear in the JSON.
     */
    @Expose
    @SerializedName("t")
    private String version_code; // 版本号
    @Expose
    @SerializedName("l")
    private String apk_url; // apk下载路径
    @Expose
    @SerializedName("d")
    private String message; // 更新信息

    @Expose
    @SerializedName("publish_time")
    private String publish_time;//发布时间


    public String getApk_url() {
        return apk_url;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBalance() {
        return balance;
    }

    public String getExpect() {
        return expect;
    }

    public String getGold() {
        return gold;
    }

    public Boolean getIsvip() {
        return isvip;
    }

    public String getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }

    public String getNiackname() {
        return niackname;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public Integer getSigninday() {
        return signinday;
    }

    public Object getTelphone() {
        return telphone;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setApk_url(String apk_url) {
        this.apk_url = apk_url;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setExpect(String expect) {
        this.expect = expect;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setIsvip(Boolean isvip) {
        this.isvip = isvip;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNiackname(String niackname) {
        this.niackname = niackname;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public void setSigninday(Integer signinday) {
        this.signinday = signinday;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    /**
     * Builds a debug string from the account fields only. version_code, apk_url, message and
     * publish_time are not printed.
     */
    @Override
    public String toString() {
        return "UserData{" +
                "gold='" + gold + '\'' +
                ", balance='" + balance + '\'' +
                ", level='" + level + '\'' +
                ", telphone='" + telphone + '\'' +
                ", niackname='" + niackname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", isvip=" + isvip +
                ", expect='" + expect + '\'' +
                ", signinday=" + signinday +
                '}';
    }
}
