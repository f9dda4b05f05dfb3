/*
 * Describes one recommended star, with profile fields, live status and two live-room records, and
 * builds those records from JSON. parseLiveInfo copies a key only when it is present, so any
 * absent key leaves its field at null or zero.
 */
package com.meltavex.mini.android.loginB.register.data;

import com.meltavex.mini.utils.json.JsonObject;

import java.util.List;

public class StarItem {
    public String name; // 姓名
    public String headImageUrl; // 头像
    public String subtitle; // 头衔
    public String reason; // 推荐理由
    public List<String> tags; // tag
    public int fansCount; // 粉丝数量
    public int rank; // 排名
    public long uid; // star uid
    public boolean isLive; // 是否直播
    public String liveTitle; // 直播标题
    public StarItem$LiveInfo liveInfo; // 轮播信息
    public StarItem$LiveInfo replayInfo; // 重播信息

    /**
     * The argument must be non-null, since containsKey is called on it straight away; the star's
     * own fields are not touched here.
     */
    public static StarItem$LiveInfo parseLiveInfo(JsonObject object) {
        StarItem$LiveInfo info = new StarItem$LiveInfo();
        if (object.containsKey("title")) {
            info.title = object.getString("title");
        }
        if (object.containsKey("live_room_id")) {
            info.roomId = object.getNum("live_room_id");
        }
        if (object.containsKey("player_id")) {
            // The number is narrowed to int here to fit the playerId field.
            info.playerId = (int) object.getNum("player_id");
        }
        if (object.containsKey("name")) {
            // 房间名只读取，不保存
            object.getString("name");
        }
        if (object.containsKey("viewer_total_count")) {
            info.viewerCount = object.getNum("viewer_total_count");
        }
        // The like count sits one level down: {"like":{"total_count":5}} gives likeCount 5, and a
        // like object without total_count leaves it at 0.
        if (object.containsKey("like")) {
            JsonObject likeObject = object.getJsonObject("like");
            if (likeObject.containsKey("total_count")) {
                info.likeCount = likeObject.getNum("total_count");
            }
        }
        if (object.containsKey("cover_img_url")) {
            info.coverImageUrl = object.getString("cover_img_url");
        }
        return info;
    }
}
