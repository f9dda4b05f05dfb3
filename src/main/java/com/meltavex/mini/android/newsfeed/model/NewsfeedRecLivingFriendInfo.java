/*
 * Turns a feed JSON payload into a list of recommended live-room entries. fromJsonList finds the
 * live_room_info_list array and hands each element to fromJson, which copies the room id, player
 * id, name, URLs, viewer count and nick name into a new instance. The returned list is never null,
 * though it may be empty or only partly filled.
 */
package com.meltavex.mini.android.newsfeed.model;

import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;

public class NewsfeedRecLivingFriendInfo {
    public long userId;
    public long roomId;
    public String name;
    private String nickName;
    private String headUrl;
    public long viewerCount;
    public String mainUrl;
    private RelationStatus relationStatus;

    public NewsfeedRecLivingFriendInfo() {
        RelationStatus status = RelationStatus.NO_WATCH;
    }

    /**
     * Any exception while reading an element, such as a failed cast on a non-object entry, ends
     * the loop, and the entries read before it stay. For example, if elements 0 and 1 parse and
     * element 2 throws, the list holds two and element 3 is never read.
     */
    public static ArrayList<NewsfeedRecLivingFriendInfo> fromJsonList(JsonObject jsonObject) {
        ArrayList<NewsfeedRecLivingFriendInfo> result = new ArrayList<NewsfeedRecLivingFriendInfo>();
        try {
            if (jsonObject != null && jsonObject.containsKey("live_room_info_list")) {
                JsonArray ja = jsonObject.getJsonArray("live_room_info_list");
                if (ja != null) {
                    for (int index = 0; index < ja.size(); index++) {
                        JsonObject json = (JsonObject) ja.get(index);
                        NewsfeedRecLivingFriendInfo info = fromJson(json);
                        // fromJson returns null only for a null element, so such elements are
                        // skipped rather than stored.
                        if (info != null) {
                            result.add(info);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static NewsfeedRecLivingFriendInfo fromJson(JsonObject json) {
        if (json == null) {
            return null;
        }
        NewsfeedRecLivingFriendInfo info = new NewsfeedRecLivingFriendInfo();
        info.roomId = json.getNum("live_room_id");
        // player_id is kept as a full long.
        info.userId = json.getNum("player_id");
        info.headUrl = json.getString("head_url");
        info.name = json.getString("name");
        // main_url is read from the nested userUrls object, not from the top level.
        info.mainUrl = json.getJsonObject("userUrls").getString("main_url");
        info.viewerCount = json.getNum("viewer_total_count");
        info.nickName = json.getString("nickName");
        return info;
    }

}
