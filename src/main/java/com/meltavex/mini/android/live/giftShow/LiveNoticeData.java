/*
 * Parses a JSON notice into ids, a redirect target, repeat settings and an ordered list of content
 * segments. parse needs the root to be a JSON object with numeric id strings; each "noticeContent"
 * element becomes an image or a styled text segment. copy and clone both return a shallow
 * Object.clone copy.
 */
package com.meltavex.mini.android.live.giftShow;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class LiveNoticeData implements Cloneable {
    public String extendString = "";
    public long fromId;
    public String h5Url;
    public boolean hasExtra = false;
    public List<LiveNoticeData$LiveNoticeDataListItem> noticeItems = new ArrayList<>();
    private int noticeFlag;
    public long playerId;
    public int redirectType;
    public long roomId;
    /**
     * -1 unless a type-3 segment appears, in which case it becomes 3.
     */
    public int richType = -1;
    /**
     * Set from "circleCount" by parse; 1 until then.
     */
    public int circleCount = 1;
    public long circleTime = 0;

    /**
     * fromId, playerId and roomId must be present as long-range numeric strings, or Long.valueOf
     * throws.
     */
    public static LiveNoticeData parse(String jsonData) {
        // The root must be a JSON object, or the cast throws.
        JsonObject jsonObject = (JsonObject) JsonParser.parseString(jsonData);
        LiveNoticeData liveNoticeData = new LiveNoticeData();
        jsonObject.getNum("noticeType");
        liveNoticeData.redirectType = (int) jsonObject.getNum("redirectType");
        liveNoticeData.circleCount = (int) jsonObject.getNum("circleCount");
        liveNoticeData.circleTime = (int) jsonObject.getNum("circleTime");
        String fromIdText = jsonObject.getString("fromId");
        liveNoticeData.fromId = Long.valueOf(fromIdText).longValue();
        String playerIdText = jsonObject.getString("playerId");
        liveNoticeData.playerId = Long.valueOf(playerIdText).longValue();
        liveNoticeData.h5Url = jsonObject.getString("h5Url");
        String roomIdText = jsonObject.getString("roomId");
        liveNoticeData.roomId = Long.valueOf(roomIdText).longValue();
        liveNoticeData.extendString = jsonObject.getString("extendString");
        liveNoticeData.hasExtra = false;
        ArrayList arrayList = new ArrayList();
        JsonArray noticeArray = jsonObject.getJsonArray("noticeContent");
        // Type 1 keeps only its url. Type 2 is white text at size 12. Any other type reads its
        // colour and size from the JSON, and type 3 also marks richType.
        if (noticeArray != null && noticeArray.size() > 0) {
            for (int i = 0; i < noticeArray.size(); i++) {
                JsonObject itemObject = (JsonObject) noticeArray.get(i);
                LiveNoticeData$LiveNoticeDataListItem item = new LiveNoticeData$LiveNoticeDataListItem();
                item.type = (int) itemObject.getNum("type");
                if (item.type == 1) {
                    item.picUrl = itemObject.getString("url");
                } else {
                    int textSize;
                    if (item.type == 2) {
                        item.color = "#FFFFFF";
                        textSize = 12;
                    } else {
                        if (item.type == 3) {
                            liveNoticeData.richType = item.type;
                        }
                        item.color = itemObject.getString("color");
                        textSize = (int) itemObject.getNum("size");
                    }
                    item.size = textSize;
                    item.pureContent = itemObject.getString("pureContent");
                }
                arrayList.add(item);
            }
        }
        // Appended in array order; an absent or empty array leaves noticeItems empty.
        liveNoticeData.noticeItems.addAll(arrayList);
        return liveNoticeData;
    }

    /**
     * Shallow copy, so the copy shares the noticeItems list with this object. It returns null only
     * if Object.clone throws.
     */
    public final LiveNoticeData copy() {
        try {
            return (LiveNoticeData) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public Object clone() {
        return copy();
    }
}
