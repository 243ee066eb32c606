package com.mm.android.mobilecommon;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.mm.android.mobilecommon";
  public static final String BUILD_TYPE = "release";
  public static final boolean ISPHONE = true;
  public static final String RANDOM_STR = "99-101-83-93-84-23-67-24-112-83-109-84-20-94-115-19";
}
