/*
 * Declares an empty public class in this package, with no members.
 */
package com.meltavex.mini.android.friends;

public class UsersGetInfoUniversityResponseData {
}
