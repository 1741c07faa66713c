/*
 * Pairs a base header with a payload typed by the MBaseDataBean marker interface.
 */
package com.brivania.insight.model;

public class MBSBean {
    public MBBean base;
    public MBaseDataBean data;
}
