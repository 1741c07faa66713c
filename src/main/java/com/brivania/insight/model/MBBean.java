/*
 * Holds shared header fields: package, SDK and OS version, time, and identifiers.
 */
package com.brivania.insight.model;

public class MBBean {
    public String app_package;
    public String sdk_version;
    public long time;
    public int os_version;

    public String device_finger;

    public String gaid;

}
