/*
 * Declares an empty class with no fields or methods.
 */
package com.meltavex.mini.android.profile.info;

public class AppearInfo {
}
