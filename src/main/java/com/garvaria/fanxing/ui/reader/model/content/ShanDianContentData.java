package com.garvaria.fanxing.ui.reader.model.content;

/**
 * Text of one chapter.
 */
public class ShanDianContentData {
    private String body;

    /**
     * Null when the response has no body field.
     */
    public String getBody() {
        return body;
    }
}
