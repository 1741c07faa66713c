package com.garvaria.fanxing.model.shandian;

/**
 * Response of the goods list endpoint. No caller reads a member yet.
 */
public class GoodsModel {
}
