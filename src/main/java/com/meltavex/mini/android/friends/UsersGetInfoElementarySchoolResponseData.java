/*
 * Declares an empty public class here, with no fields or methods.
 */
package com.meltavex.mini.android.friends;

public class UsersGetInfoElementarySchoolResponseData {
}
