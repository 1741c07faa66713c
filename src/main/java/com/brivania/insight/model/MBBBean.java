/*
 * Extends the base header fields with an app version and a country.
 */
package com.brivania.insight.model;

public class MBBBean extends MBBean {
    public String app_version;
    public String country;





}
