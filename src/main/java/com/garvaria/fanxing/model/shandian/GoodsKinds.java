/*
 * Holds one goods option that Gson parses from JSON, plus a selection flag that callers can read
 * and toggle.
 */
package com.garvaria.fanxing.model.shandian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * @description : 商品种类
 */
public class GoodsKinds {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("amount")
    private String amount;
    /**
     * price, amount and gid are kept as the strings received; no numeric parsing happens here.
     */
    @Expose
    @SerializedName("price")
    private String price; // 价钱
    @Expose
    @SerializedName("gid")
    private String gid;
    /**
     * Gson uses the implicit no-argument constructor, so this stays false when the JSON has no
     * isSelect key. A key that is present overrides it.
     */
    @Expose
    @SerializedName("isSelect")
    private boolean isSelect = false; // 默认选中 false

    public String getAmount() {
        return amount;
    }

    public String getGid() {
        return gid;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
