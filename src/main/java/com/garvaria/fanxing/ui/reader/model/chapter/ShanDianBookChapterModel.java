/*
 * Holds the parsed chapter list response; getData().getChapters() reaches the list.
 */
package com.garvaria.fanxing.ui.reader.model.chapter;

import java.util.List;

/**
 * Chapter list response: {data:{chapters:[ShanDianChapter]}}.
 */
public class ShanDianBookChapterModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ShanDianChapter> chapters;

        /**
         * Returns null when the response carried no chapters, since nothing else sets the field.
         */
        public List<ShanDianChapter> getChapters() {
            return chapters;
        }
    }
}
