/*
 * Declares an empty public class in this package, holding no members.
 */
package com.meltavex.mini.android.friends;

public class UsersGetInfoHighSchoolResponseData {
}
