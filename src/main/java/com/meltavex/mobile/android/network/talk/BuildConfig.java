package com.meltavex.mobile.android.network.talk;

public final class BuildConfig {
	private static boolean DEBUG = Boolean.parseBoolean(null);
	private static String APPLICATION_ID = "com.meltavex.mobile.android.network.talk";
	private static String BUILD_TYPE = "release";
	private static String FLAVOR = "";
	private static int VERSION_CODE = 9040400;
	private static String VERSION_NAME = "9.4.4";
}
