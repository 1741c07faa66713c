package com.garvaria.fanxing.model.bean.packages;

/**
 * Main book sorts. No caller reads a member yet.
 */
public class BookSortPackage {
}
