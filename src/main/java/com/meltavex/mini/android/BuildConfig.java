package com.meltavex.mini.android;

public final class BuildConfig {
    private static String APPLICATION_ID = "com.meltavex.mini.android";
    private static String BUILD_TYPE = "release";
    private static String FLAVOR = "huawei";
    private static int VERSION_CODE = 9040400;
    private static String VERSION_NAME = "9.4.4";
    private static boolean DEBUG = false;
}
