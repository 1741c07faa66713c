/*
 * Extends the base header with memory, screen size, time zone and locale fields.
 */
package com.brivania.insight.model;

public class MBUserDataBean extends MBBean{

    public long memory_size;
    public int screen_width;
    public int screen_height;

    public String timezone;

    public String language;//语言
    public String country;


}
