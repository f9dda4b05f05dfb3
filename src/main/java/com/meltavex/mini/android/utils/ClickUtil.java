/*
 * Reports whether a click comes less than 500 ms after the last accepted one, using one static
 * timestamp shared by every caller.
 */
package com.meltavex.mini.android.utils;

import android.os.SystemClock;

public class ClickUtil {
    private static long lastClickTime =0l ;  
    public static boolean isFastDoubleClick() {  
        long time = SystemClock.elapsedRealtime();   //当前时间(从开机到现在的毫秒数，包含睡眠时间)
        // A rejected click does not move lastClickTime, so taps every 300 ms are accepted only
        // every other time.
        if ( time - lastClickTime < 500L) {   
            return true;   
        }   
        lastClickTime = time;   
        return false;   
    }

}
