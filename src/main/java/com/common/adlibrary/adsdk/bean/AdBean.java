package com.common.adlibrary.adsdk.bean;

import java.util.List;

/**
 * Ad config returned by the ad server, also the reply of the ad log calls (only code is read
 * there). Each DataBean is stored as Gson JSON and parsed again by AdPosition, so the field names
 * are the JSON keys AdPosition reads.
 */
public class AdBean {
    /**
     * Read on both kinds of reply. Gson leaves it 0 when the key is missing, so a missing code
     * reads the same as a code of 0.
     */
    private int code;
    /**
     * Punishment thresholds, in the order of Constant_Ad.positionClicksPerHourForNotice to
     * shutdownWarnLevel.
     */
    private List<Integer> puni;
    /**
     * A missing key leaves this false.
     */
    private boolean isc;
    /**
     * Pangle app id.
     */
    private String paid;
    /**
     * Null, not empty, when the reply has no data key, so check it before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<Integer> getPuni() {
        return puni;
    }

    public boolean isIsc() {
        return isc;
    }

    public String getPaid() {
        return paid;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String position;
        private List<AdunitsBean> adunits;
        /**
         * Boxed so that a missing value stays missing after the Gson round trip, and AdPosition
         * keeps its own default.
         */
        private Boolean puni;

        public String getPosition() {
            return position;
        }

        public List<AdunitsBean> getAdunits() {
            return adunits;
        }

        /**
         * The optional flags are boxed: Gson leaves out null fields, so AdPosition's has() checks
         * still see an absent value and apply their defaults (a primitive cs would be written as
         * 0).
         */
        public static class AdunitsBean {
            private String adtype;
            private String adnetwork;
            private String adid1;
            private String adid2;
            private String adid3;
            private Boolean wr;
            private Boolean wrc;
            private Boolean ja;
            private Integer nst;
            private Integer cs;
            private Integer keeptime;
        }
    }
}
