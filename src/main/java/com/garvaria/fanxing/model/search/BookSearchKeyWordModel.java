/*
 * Holds a search keyword response as Gson maps it: each field binds to the JSON key in its
 * @SerializedName, and plain getters and setters expose it. @Expose only matters when the Gson
 * instance is built to require it.
 */
package com.garvaria.fanxing.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookSearchKeyWordModel {
    /**
     * The lists start null, so a response without "search" or "recommend" leaves the getter
     * returning null rather than an empty list.
     */
    @Expose
    @SerializedName("search")
    private List<Search> search = null;
    @Expose
    @SerializedName("code")
    private Integer code;
    @Expose
    @SerializedName("recommend")
    private List<Recommend> recommend = null;
    @Expose
    @SerializedName("info")
    private String info;
    @Expose
    @SerializedName("usetime")
    private Integer usetime;

    public Integer getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public List<Recommend> getRecommend() {
        return recommend;
    }

    public List<Search> getSearch() {
        return search;
    }

    public Integer getUsetime() {
        return usetime;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setRecommend(List<Recommend> recommend) {
        this.recommend = recommend;
    }

    public void setSearch(List<Search> search) {
        this.search = search;
    }

    public void setUsetime(Integer usetime) {
        this.usetime = usetime;
    }
}
