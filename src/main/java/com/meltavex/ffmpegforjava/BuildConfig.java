package com.meltavex.ffmpegforjava;

public final class BuildConfig {
    private static String APPLICATION_ID = "com.meltavex.ffmpegforjava";
    private static String BUILD_TYPE = "release";
    private static boolean DEBUG = false;
    private static String FLAVOR = "";
    private static String VERSION_NAME = "9.1.6";
    private static int VERSION_CODE = 9010600;
}
