/*
 * Wraps one chapter's content; getData().getBody() reaches the text. data may be null.
 */
package com.garvaria.fanxing.ui.reader.model.content;

/**
 * Chapter content response: {data:{body}}.
 */
public class ShanDianBookContentModel {
    private ShanDianContentData data;

    public ShanDianContentData getData() {
        return data;
    }
}
