/*
 * Keeps festival promotion tips as the keys of the shared bitmapCache map and picks one to show.
 * parseTipList builds tips from the "activityRemindList" array of a JSON object, and getActiveTip
 * returns the first key, in the map's iteration order, that is not yet shown and whose time window
 * contains the current time. Reads of the map lock on the map itself, so code that fills it should
 * hold the same lock.
 */
package com.meltavex.mini.android.FestivalActivityRemind;

import android.graphics.Bitmap;

import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 节日推广提醒管理类
 */
public class FestivalActivityRemindManager {

    private static String showTipKeyPrefix = "festival_activity_show_tip_";

    public static Map<FestivalActivityRemindTip, Bitmap> bitmapCache;

    /**
     * The window is half-open: with startTime 1000 and endTime 2000, a clock of 1000 is in range
     * and 2000 is not.
     */
    private static boolean isInTimeRange(FestivalActivityRemindTip tip) {
        long currentTimeMillis = System.currentTimeMillis();
        if (tip.startTime > currentTimeMillis || tip.endTime <= currentTimeMillis) {
            return false;
        }
        return true;
    }

    private static Bitmap getBitmap(FestivalActivityRemindTip tip) {
        synchronized (bitmapCache) {
            return bitmapCache.get(tip);
        }
    }


    public static List<FestivalActivityRemindTip> parseTipList(JsonObject json) {
        List<FestivalActivityRemindTip> tipList = new ArrayList<FestivalActivityRemindTip>();

        JsonObject[] array = JsonParser.getObjectArray(json,
                "activityRemindList");
        // A JSON object without the array yields an empty list rather than null.
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                FestivalActivityRemindTip tip = new FestivalActivityRemindTip();
                // The long id is cast to int, so values outside int range lose their high bits.
                tip.id = (int) array[i].getLong("id");
                tip.actUrl = array[i].getString("actUrl");
                tip.picUrl = array[i].getString("picUrl");
                tip.startTime = array[i].getLong("startTime");
                tip.endTime = array[i].getLong("endTime");
                tipList.add(tip);
            }
        }

        return tipList;
    }

    /**
     * 获取一个有效的节日推广
     */
    public static FestivalActivityRemindTip getActiveTip() {
        if (bitmapCache == null) {
            return null;
        }
        synchronized (bitmapCache) {
            for (FestivalActivityRemindTip tip : bitmapCache.keySet()) {
                if (tip != null && !tip.shown
                        && isInTimeRange(tip)) {
                    return tip;
                }
            }
        }
        return null;
    }

}
