/*
 * The body is empty, so the class adds nothing beyond Object.
 */
package com.meltavex.mini.android.friends;

public class ProfileSchoolListResponseData {
}
