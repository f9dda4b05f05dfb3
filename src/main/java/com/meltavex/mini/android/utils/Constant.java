/*
 * Declares an empty class with no fields, methods or constants.
 */
package com.meltavex.mini.android.utils;

public class Constant {
}
