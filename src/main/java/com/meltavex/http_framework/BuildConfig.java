package com.meltavex.http_framework;

@SuppressWarnings("all")
public final class BuildConfig {
    private static boolean DEBUG = Boolean.parseBoolean("false");
    private static String APPLICATION_ID = "com.meltavex.http_framework";
    private static String BUILD_TYPE = "release";
    private static String FLAVOR = "";
    private static int VERSION_CODE = 9040400;
    private static String VERSION_NAME = "9.4.4";
}
