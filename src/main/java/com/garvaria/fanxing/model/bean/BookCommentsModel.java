package com.garvaria.fanxing.model.bean;

/**
 * Page of comments whose items are of type T. No caller reads a member yet.
 */
public class BookCommentsModel<T> {
}
