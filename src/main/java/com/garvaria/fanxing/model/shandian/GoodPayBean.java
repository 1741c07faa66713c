package com.garvaria.fanxing.model.shandian;

/**
 * Payload of a created pay order. No caller reads a member yet.
 */
public class GoodPayBean {
}
