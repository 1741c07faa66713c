/*
 * Pairs a chapter-count option, kept as a string, with whether it is currently selected. Both
 * values are set at construction and can be changed later through the setters.
 */
package com.garvaria.fanxing.model.shandian;

/**
 * 购买章节数选项
 */
public class SelectBuyChapterNum {
    private String num;
    private boolean isSelect;

    public SelectBuyChapterNum(String num, boolean isSelect) {
        this.num = num;
        this.isSelect = isSelect;
    }

    public String getNum() {
        return num;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
