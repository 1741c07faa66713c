/*
 * Extends the base header fields with device model, manufacturer and hardware names.
 */
package com.brivania.insight.model;

public class MBDeviceDataBean extends MBBean{
    public String model;
    public String manufacturer;
    public String hardware;

}
