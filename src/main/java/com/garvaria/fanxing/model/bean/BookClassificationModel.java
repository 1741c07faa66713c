/*
 * Maps a JSON object's books and total keys onto a list of BookDetailModel and an Integer count
 * through Gson annotations.
 */
package com.garvaria.fanxing.model.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.garvaria.fanxing.model.shandian.BookDetailModel;

import java.util.List;

public class BookClassificationModel {

    @SerializedName("books")
    @Expose
    private List<BookDetailModel> list = null;
    /**
     * Integer rather than int, so a missing total stays null instead of becoming 0.
     */
    @SerializedName("total")
    @Expose
    private Integer total;

    public List<BookDetailModel> getList() {
        return list;
    }

    public Integer getTotal() {
        return total;
    }

    public void setList(List<BookDetailModel> list) {
        this.list = list;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
