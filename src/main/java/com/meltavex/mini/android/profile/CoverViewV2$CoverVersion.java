/*
 * Integer codes that choose between the cover view's two layout behaviours.
 */
package com.meltavex.mini.android.profile;

public interface CoverViewV2$CoverVersion {
	public static final int COVER_VERSION_1 = 1;
	public static final int COVER_VERSION_2 = 2;
}
