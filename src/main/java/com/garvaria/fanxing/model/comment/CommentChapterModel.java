package com.garvaria.fanxing.model.comment;

/**
 * Payload of the chapter comment list endpoint. No caller reads a member yet.
 */
public class CommentChapterModel {
}
