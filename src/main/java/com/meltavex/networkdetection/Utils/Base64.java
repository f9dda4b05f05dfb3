package com.meltavex.networkdetection.Utils;

/**
 * Base64 text of bytes; the app's coder (com.meltavex.mini.utils.Base64) does the work.
 */
public class Base64 {

    public static String encode(byte[] data) {
        return com.meltavex.mini.utils.Base64.encodeToString(data);
    }
}
