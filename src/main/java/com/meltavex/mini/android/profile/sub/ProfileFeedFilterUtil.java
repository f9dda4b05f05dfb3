/*
 * Declares ProfileFeedFilterUtil, a public class with no fields or methods.
 */
package com.meltavex.mini.android.profile.sub;

public class ProfileFeedFilterUtil {
}
