package com.meltavex.mini.android.wxapi;

public final class BuildConfig
{
  private static String APPLICATION_ID = "com.meltavex.mini.android.wxapi";
  private static String BUILD_TYPE = "release";
  private static boolean DEBUG = false;
  private static String FLAVOR = "";
  private static int VERSION_CODE = 9010600;
  private static String VERSION_NAME = "9.1.6";
}
