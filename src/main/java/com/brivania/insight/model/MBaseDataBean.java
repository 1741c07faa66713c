/*
 * Empty marker interface that lets MBSBean carry either payload type.
 */
package com.brivania.insight.model;

public interface MBaseDataBean {
}
