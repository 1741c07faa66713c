package com.garvaria.fanxing.model.bean;

/**
 * Payload of the book shop banner endpoint. No caller reads a member yet.
 */
public class BookShopBanner {
}
