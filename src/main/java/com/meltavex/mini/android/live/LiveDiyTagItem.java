/*
 * Model of one custom live tag built from a server response: tag details, the first member as
 * owner, and a list of live rooms that grows across pages.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class LiveDiyTagItem {
    private long userId;
    private int tagId;
    private String tagName;
    public String userName;
    public String headUrl;
    public boolean subscribed;
    public String description;
    public String coverUrl;
    public int roomCount;
    public List<LiveDataItem> liveRooms = new ArrayList();

    /**
     * Reads diyTagInfo.tagInfo for subscription state, description, cover and room count, and the
     * first entry of members for name and avatar. With isRefresh the room list is cleared first;
     * otherwise the rooms from liveroomInfoList are appended, each parsed by LiveDataItem.parse. A
     * null input returns null and changes nothing, and a response without liveroomInfoList keeps
     * the existing rooms.
     */
    public LiveDiyTagItem fillFromJson(JsonObject jsonObject, boolean isRefresh) {
        if (jsonObject == null) {
            return null;
        }
        JsonObject diyTagInfo = jsonObject.getJsonObject("diyTagInfo");
        JsonObject tagInfo = diyTagInfo.getJsonObject("tagInfo");
        tagInfo.getNum("id");
        tagInfo.getString("title");
        subscribed = tagInfo.getBool("subscribed");
        description = tagInfo.getString("description");
        coverUrl = tagInfo.getString("coverImgUrl");
        roomCount = (int)tagInfo.getNum("roomCount");
        JsonArray membersInfo = diyTagInfo.getJsonArray("members");
        JsonObject user =(JsonObject)membersInfo.get(0);
        user.getNum("userId");
        userName = user.getString("name");
        headUrl = user.getString("headUrl");
        if (isRefresh) {
            liveRooms.clear();
        }
        if(jsonObject.containsKey("liveroomInfoList")) {
            JsonArray roomList = jsonObject.getJsonArray("liveroomInfoList");
            LiveDataItem roomItem;
            int roomSize = roomList.size();
            for (int roomIndex = 0; roomIndex < roomSize; ++roomIndex) {
                roomItem = LiveDataItem.parse((JsonObject)roomList.get(roomIndex));
                liveRooms.add(roomItem);
            }
        }
        return this;
    }
}
