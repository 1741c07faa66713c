package com.garvaria.fanxing.model.bean.packages;

/**
 * List of billboards. No caller reads a member yet.
 */
public class BillboardPackage {
}
