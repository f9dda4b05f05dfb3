/*
 * Declares an empty public class with no fields or methods.
 */
package com.meltavex.mini.android.chat.utils;

public class CoordinateUtil {
}
