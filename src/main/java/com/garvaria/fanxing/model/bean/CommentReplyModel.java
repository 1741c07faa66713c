package com.garvaria.fanxing.model.bean;

/**
 * One reply to a book comment. No caller reads a member yet.
 */
public class CommentReplyModel {
}
