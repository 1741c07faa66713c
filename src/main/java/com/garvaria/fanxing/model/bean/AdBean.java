/*
 * Holds a three-level tree of plain values: a top-level int code and a list of DataBean entries,
 * each pairing a position string with a list of AdunitsBean entries that carry four strings. Every
 * level is a mutable bean with a no-argument constructor and getter/setter pairs, and none of them
 * validates or copies what it is given.
 */
package com.garvaria.fanxing.model.bean;

import java.util.List;

public class AdBean {

    private int code;
    /**
     * Stays null until setData is called, and getData returns this same list reference, so callers
     * can change the list in place.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Because DataBean is a static nested class, it can be created without an AdBean instance.
     */
    public static class DataBean {

        private List<AdunitsBean> adunits;
        private String position;

        public List<AdunitsBean> getAdunits() {
            return adunits;
        }

        public String getPosition() {
            return position;
        }

        public void setAdunits(List<AdunitsBean> adunits) {
            this.adunits = adunits;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public static class AdunitsBean {

            private String adid1;
            private String adid2;
            private String adnetwork;
            private String adtype;

            public String getAdid1() {
                return adid1;
            }

            public String getAdid2() {
                return adid2;
            }

            public String getAdnetwork() {
                return adnetwork;
            }

            public String getAdtype() {
                return adtype;
            }

            public void setAdid1(String adid1) {
                this.adid1 = adid1;
            }

            public void setAdid2(String adid2) {
                this.adid2 = adid2;
            }

            public void setAdnetwork(String adnetwork) {
                this.adnetwork = adnetwork;
            }

            public void setAdtype(String adtype) {
                this.adtype = adtype;
            }
        }
    }
}
