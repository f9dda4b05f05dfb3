package com.obvadex.donewssdk;

public final class BuildConfig {
  private static String APPLICATION_ID = "com.obvadex.donewssdk";
  private static String BUILD_TYPE = "release";
  private static String FLAVOR = "";
  private static int VERSION_CODE = 1;
  private static String VERSION_NAME = "1.0";
  private static boolean DEBUG;
}
