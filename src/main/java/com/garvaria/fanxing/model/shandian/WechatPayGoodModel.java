package com.garvaria.fanxing.model.shandian;

/**
 * Payload of a created WeChat pay order. No caller reads a member yet.
 */
public class WechatPayGoodModel {
}
