package com.garvaria.fanxing.ui.reader.model;

/**
 * RxBus event asking the main screen to open one of its tabs. type: 1 the book shop (the
 * bookshelf's trailing item), 2 the category tab, 3 the ranking tab.
 */
public class OpenH5Reader {
    private final String url;
    private final int type;
    private final boolean refresh;

    /**
     * The event cannot change once posted: every field is final and set only here.
     */
    public OpenH5Reader(String url, int type, boolean refresh) {
        this.url = url;
        this.type = type;
        this.refresh = refresh;
    }

    public int getType() {
        return type;
    }
}
