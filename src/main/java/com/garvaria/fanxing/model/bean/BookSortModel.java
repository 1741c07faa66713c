package com.garvaria.fanxing.model.bean;

import java.util.List;

/**
 * Category list: {code, data:[{groupname, cate:[{name, extend_thumb1}]}]}, one group per gender
 * ("男频" first, then "女频").
 */
public class BookSortModel {
    /**
     * Fields are set only from the response; a missing key leaves code at 0 and data null.
     */
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One gender group; cate holds its categories in server order.
     */
    public static class DataBean {
        private String groupname;
        private List<CateBean> cate;

        public String getGroupname() {
            return groupname;
        }

        public List<CateBean> getCate() {
            return cate;
        }

        public static class CateBean {
            private String name;
            /**
             * Cover image URL of the category.
             */
            private String extend_thumb1;

            public String getName() {
                return name;
            }

            public String getExtend_thumb1() {
                return extend_thumb1;
            }
        }
    }
}
