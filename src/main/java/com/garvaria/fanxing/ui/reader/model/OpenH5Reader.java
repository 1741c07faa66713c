package com.garvaria.fanxing.ui.reader.model;

/**
 * RxBus event asking the main screen to open one of its web pages. type: 1 the bookshelf web
 * item, 2 the category page, 3 the ranking page.
 */
public class OpenH5Reader {
    private final String url;
    private final int type;
    private final boolean refresh;

    public OpenH5Reader(String url, int type, boolean refresh) {
        this.url = url;
        this.type = type;
        this.refresh = refresh;
    }

    public int getType() {
        return type;
    }
}
