package com.lk.baselibrary;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.lk.baselibrary";
  public static final String BUILD_TYPE = "release";
  public static final String HTTP_HOST = "http://backend.example/api/";
  public static final String HOSTNAME = "service.example";
  public static final String TCP_MQ_HOST = "tcp://backend.example/api:1883/";
}
