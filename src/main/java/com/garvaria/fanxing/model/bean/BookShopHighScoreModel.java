package com.garvaria.fanxing.model.bean;

/**
 * Payload of the high score book endpoint. No caller reads a member yet.
 */
public class BookShopHighScoreModel {
}
