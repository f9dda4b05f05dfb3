/*
 * Parses champion entries (id, name and head image URL) from JSON into serialisable records,
 * either one object at a time or a whole array into a list.
 */
package com.meltavex.mini.android.live.model;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveChristmasGiftInfo implements Serializable {

    public int championId;
    public String championName;
    public String championHeadUrl;

    public static List<LiveChristmasGiftInfo> parseList(JsonArray jsonArray) {
        List<LiveChristmasGiftInfo> liveChristmasGiftInfos = new ArrayList<LiveChristmasGiftInfo>();
        // A null array gives an empty list, never null.
        if (jsonArray != null) {
            LiveChristmasGiftInfo liveChristmasGiftInfo;
            for (int i = 0; i < jsonArray.size(); i++) {
                // The cast throws ClassCastException if an element is not a JsonObject.
                JsonObject jsonObject = (JsonObject) jsonArray.get(i);
                // Unlike the other list parsers in this package, a null element is kept as a null
                // entry, so the list has exactly one item per array element and callers must check
                // entries for null.
                if (jsonObject == null) {
                    liveChristmasGiftInfo = null;
                } else {
                    liveChristmasGiftInfo = new LiveChristmasGiftInfo();
                    // The JSON key for championId is id, and narrowing to int wraps values outside
                    // the int range.
                    liveChristmasGiftInfo.championId = (int) jsonObject.getNum("id");
                    liveChristmasGiftInfo.championName = jsonObject.getString("championName");
                    liveChristmasGiftInfo.championHeadUrl = jsonObject.getString("championHeadUrl");
                }
                liveChristmasGiftInfos.add(liveChristmasGiftInfo);
            }
        }
        return liveChristmasGiftInfos;
    }

    /**
     * Returns null for null input; otherwise it maps the same three keys as the loop in parseList.
     */
    private static LiveChristmasGiftInfo parse(JsonObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        LiveChristmasGiftInfo info = new LiveChristmasGiftInfo();
        info.championId = (int) jsonObject.getNum("id");
        info.championName = jsonObject.getString("championName");
        info.championHeadUrl = jsonObject.getString("championHeadUrl");
        return info;
    }
}
