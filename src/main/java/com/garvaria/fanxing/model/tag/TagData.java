package com.garvaria.fanxing.model.tag;

/**
 * Payload of the tag endpoint. No caller reads a member yet.
 */
public class TagData {
}
