/*
 * Stand-in for the Baidu music SDK (a music catalogue and player service that cannot be had; no
 * registry serves it): a plain stand-in. Its text helper.
 */
package com.baidu.music.util;

public class TextUtil {
    private TextUtil() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
