package com.garvaria.fanxing.model.bean.packages;

/**
 * Sub sorts of the book sorts. No caller reads a member yet.
 */
public class BookSubSortPackage {
}
