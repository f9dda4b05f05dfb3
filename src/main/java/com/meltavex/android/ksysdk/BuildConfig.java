package com.meltavex.android.ksysdk;

public final class BuildConfig {
	// Fields from build type: release
	private static int VERSION_CODE = 9040400;
	private static String APPLICATION_ID = "";
	private static String BUILD_TYPE = "release";
	private static String FLAVOR = "";
	private static boolean      DEBUG          = Boolean.parseBoolean("false");
	private static String VERSION_NAME = "9.4.4";
}
