/*
 * Response holder for the shop page: a status code and a data object with banner, frame and
 * recommend lists, each frame a titled group of books. Only getters are defined, so instances come
 * from deserialisation rather than from code here. With a Gson converter such as the one
 * SearchRemoteHelper registers, each field is filled from the JSON key of the same name, so
 * renaming a field leaves it unfilled.
 */
package com.garvaria.fanxing.ui.net.model;

import java.util.List;

/**
 * The book shop page of one gender: banners, framed sections of books and recommendations.
 */
public class BookMailModel {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * A list whose key is missing from the reply stays null, so readers must check before
     * iterating.
     */
    public static class DataBean {
        private List<Banner_> banner;
        private List<FrameBean> frame;
        private List<RecommendBean> recommend;

        public List<Banner_> getBanner() {
            return banner;
        }

        public List<FrameBean> getFrame() {
            return frame;
        }

        /**
         * One titled section of the page and the books listed under it.
         */
        public static class FrameBean {
            private String title;
            private List<BooksBean> books;

            public String getTitle() {
                return title;
            }

            public List<BooksBean> getBooks() {
                return books;
            }

            /**
             * One book of a section; a key missing from the reply leaves a String field null and
             * the int cateid at 0.
             */
            public static class BooksBean {
                private String bid;
                private String thumb;
                private String title;
                private String description;
                private String author;
                private String catename;
                private int cateid;

                public String getBid() {
                    return bid;
                }

                public String getThumb() {
                    return thumb;
                }

                public String getTitle() {
                    return title;
                }

                public String getDescription() {
                    return description;
                }

                public String getAuthor() {
                    return author;
                }

                public String getCatename() {
                    return catename;
                }

                public int getCateid() {
                    return cateid;
                }
            }
        }

        public static class RecommendBean {
            private String thumb;
            private String title;

            public String getThumb() {
                return thumb;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
