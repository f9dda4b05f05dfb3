/*
 * Holds one process-wide static HashMap from Long keys to Integer values, with no synchronization.
 */
package com.meltavex.mini.android.live.util;

import java.util.HashMap;

public class GiftVisibleUtil {
    public static HashMap<Long, Integer> giftVisibleMap = new HashMap<Long, Integer>();

}
