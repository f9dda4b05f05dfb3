package com.meltavex.mini.android.lbs;

/**
 * Holds no members and has only the default constructor.
 */
public class FreshmanGroupUtils {
}
