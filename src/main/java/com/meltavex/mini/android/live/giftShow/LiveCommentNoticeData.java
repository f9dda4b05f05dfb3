/*
 * Holds a parsed comment notice: its room, background colour, content segments and consume-level
 * data. fromJsonString is the entry point: it parses a JSON string, reads the room id and colour,
 * builds one segment per noticeContent element and then lets ConsumeLevelModel read the same
 * top-level object. The constructor creates the segment list and the model that parsing fills in.
 * clone gives a shallow copy.
 */
package com.meltavex.mini.android.live.giftShow;

import com.meltavex.mini.android.userinfomodel.ConsumeLevelModel;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class LiveCommentNoticeData implements Cloneable {
    private int playerId;
    private long fromId;
    public long roomId;
    private int redirectType;
    private int noticeType;
    private int circleTime;
    private int circleCount;
    public String backgroundColor;
    public List<LiveCommentNoticeData$LiveCommentNoticeDataListItem> noticeItems;
    private String extendString;
    private String vipInfo;
    public ConsumeLevelModel consumeLevel;
    private boolean isCircle;
    private long userLevel;
    private long noticeTime;

    /**
     * Refreshes only the consume level, which is the same step fromJsonString performs after
     * building the segments.
     */
    private void parseFromJson(JsonObject jsonObject) {
        this.consumeLevel.updateFromJson(jsonObject);
    }

    /**
     * The input must parse to a JSON object, and fromId, playerId and roomId must be decimal
     * strings within int range, otherwise Integer.valueOf throws NumberFormatException.
     */
    public static LiveCommentNoticeData fromJsonString(String jsonString) {
        JsonObject jsonObject = (JsonObject)JsonParser.parse(jsonString);
        LiveCommentNoticeData data = new LiveCommentNoticeData();
        Integer.valueOf(jsonObject.getString("fromId")).intValue();
        Integer.valueOf(jsonObject.getString("playerId")).intValue();
        jsonObject.getNum("noticeType");
        jsonObject.getNum("redirectType");
        // Example: the string "12345" becomes the long 12345. A value outside int range throws
        // instead of widening.
        data.roomId = (long)Integer.valueOf(jsonObject.getString("roomId")).intValue();
        jsonObject.getString("extendString");
        jsonObject.getNum("circleCount");
        jsonObject.getNum("circleTime");
        jsonObject.getNum("userLevel");
        data.backgroundColor = jsonObject.getString("backgroundColor");
        List<LiveCommentNoticeData$LiveCommentNoticeDataListItem> items = new ArrayList<LiveCommentNoticeData$LiveCommentNoticeDataListItem>();
        JsonArray contentArray = jsonObject.getJsonArray("noticeContent");
        // A missing or empty noticeContent array gives a notice with no segments, not an error.
        if (contentArray != null && contentArray.size() > 0) {
            int i = 0;
            while (i < contentArray.size()) {
                JsonObject itemObject = (JsonObject)contentArray.get(i);
                LiveCommentNoticeData$LiveCommentNoticeDataListItem item = new LiveCommentNoticeData$LiveCommentNoticeDataListItem();
                int fontSize;

                item.type = (int)itemObject.getNum("type");
                if (itemObject.containsKey("userId")) {
                    item.userId = itemObject.getNum("userId");
                }
                // Type 1 segments take no font, colour or text, so those fields keep their
                // defaults of 0 and null.
                if (item.type == 1) {
                    itemObject.getString("url");
                }
                else {
                    int type = item.type;
                    // Type 2 segments always use size 12 and white text, whatever the JSON says.
                    // Every other type reads size and color from the segment.
                    if (type == 2) {
                        fontSize = 12;
                        item.textColor = "#FFFFFF";
                    }
                    else {
                        fontSize = (int)itemObject.getNum("size");
                        item.textColor = itemObject.getString("color");
                    }
                    item.fontSize = fontSize;
                    item.pureContent = itemObject.getString("pureContent");
                }
                items.add(item);
                ++i;
            }
        }
        // The consume level is read from the top-level object, not from any segment.
        data.consumeLevel.updateFromJson(jsonObject);
        // Segments are collected first and only appended once every element has parsed.
        data.noticeItems.addAll(items);
        return data;
    }

    private LiveCommentNoticeData cloneInternal() {
        try {
            // Object.clone is shallow, so the copy shares the same noticeItems list and
            // consumeLevel model with the original. Because the class implements Cloneable, the
            // null-returning catch path is not reached.
            return (LiveCommentNoticeData)super.clone();
        }
        catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public Object clone() {
        return this.cloneInternal();
    }

    /**
     * The list and the model are created here so that fromJsonString can add to and update them
     * without null checks.
     */
    public LiveCommentNoticeData() {
        this.noticeItems = new ArrayList<LiveCommentNoticeData$LiveCommentNoticeDataListItem>();
        this.consumeLevel = new ConsumeLevelModel();
    }
}
