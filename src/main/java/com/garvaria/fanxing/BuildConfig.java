package com.garvaria.fanxing;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.garvaria.fanxing";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "fx";
  public static final int VERSION_CODE = 38;
  public static final String VERSION_NAME = "1.0.38";
  public static final boolean LOG_DEBUG = false;
}
