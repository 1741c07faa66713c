/*
 * Carries only one public boolean flag, ok, which defaults to false.
 */
package com.garvaria.fanxing.model.bean;

public class BaseBean {

    public boolean ok;

}
