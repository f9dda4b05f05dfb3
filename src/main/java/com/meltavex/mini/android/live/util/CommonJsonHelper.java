/*
 * Holds only a private key string; it has no methods.
 */
package com.meltavex.mini.android.live.util;

public class CommonJsonHelper {
    private static String imageLevelKey = "imageLevel";
}
