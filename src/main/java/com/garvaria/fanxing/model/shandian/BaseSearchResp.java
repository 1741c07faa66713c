/*
 * Holds a search response decoded by Gson: a numeric code, a message, a list of keywords and a
 * payload whose type T each caller chooses.
 */
package com.garvaria.fanxing.model.shandian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseSearchResp<T> {
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("query")
    @Expose
    private T query;
    @Expose
    @SerializedName("keyword")
    private List<String> keyword;

    public Integer getCode() {
        return code;
    }

    /**
     * The payload is read from the JSON key "query", so getData and setData work on that field
     * even though no field is named data.
     */
    public T getData() {
        return query;
    }

    public List<String> getKeyword() {
        return keyword;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(T data) {
        this.query = data;
    }

    public void setKeyword(List<String> keyword) {
        this.keyword = keyword;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
