package com.garvaria.fanxing.model.bean;

/**
 * Detail of one book list. No caller reads a member yet.
 */
public class BookListDetailBean {
}
