/*
 * Holds a tally of yes and no counts with a total and an identifier. It is filled either all at
 * once through the four-argument constructor or field by field through the setters after the
 * no-argument one.
 */
package com.garvaria.fanxing.model.bean;

public class BookHelpfulBean {

    private String _id;
    private int total;
    private int no;
    private int yes;

    public BookHelpfulBean(String _id, int total, int no, int yes) {
        this._id = _id;
        this.total = total;
        this.no = no;
        this.yes = yes;
    }

    /**
     * With this constructor the counts start at zero and the id at null until the setters fill
     * them.
     */
    public BookHelpfulBean() {
    }

    public int getNo() {
        return no;
    }

    public int getTotal() {
        return total;
    }

    public int getYes() {
        return yes;
    }

    public String get_id() {
        return _id;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setYes(int yes) {
        this.yes = yes;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
