/*
 * Converts a JSON array of recommended users into ProfileRecommendFriendDataModel items holding
 * name, avatar, description, id, a count, gender and star and red-host flags. Each parsed item's
 * relation status starts at NO_WATCH.
 */
package com.meltavex.mini.android.profile;

import android.text.TextUtils;

import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;

public class ProfileRecommendFriendDataModel {
    public boolean male;
    public String userName;
    public String userHeadUrl;
    public String authDescription;
    public long userId;
    public int subCount;
    /**
     * 关系状态，解析时设为NO_WATCH
     */
    public RelationStatus relationStatus;
    private boolean vipFlag;
    public boolean starIcon;
    public boolean redHost;

    /**
     * Returns null, not an empty list, for a null or empty array; null entries are skipped, so the
     * result can be shorter than the input.
     */
    private static ArrayList<ProfileRecommendFriendDataModel> parseList(JsonArray dataJsonArray) {
        ArrayList<ProfileRecommendFriendDataModel> list = new ArrayList<ProfileRecommendFriendDataModel>();
        if (dataJsonArray == null || dataJsonArray.size() == 0) {
            return null;
        }
        JsonObject[] jsonObjects;
        jsonObjects = new JsonObject[dataJsonArray.size()];
        dataJsonArray.copyTo(jsonObjects);
        for (JsonObject json : jsonObjects) {
            if (json != null) {
                ProfileRecommendFriendDataModel item = new ProfileRecommendFriendDataModel();
                item.userName = json.getString("userName");
                item.authDescription = json.getString("authDescription");
                item.userId = json.getLong("userId");
                // The long value is narrowed to int, so a count beyond the int range wraps around.
                item.subCount = (int) json.getLong("subCount");
                item.relationStatus = RelationStatus.NO_WATCH;
                item.userHeadUrl = json.getJsonObject("userUrls").getString("head_url");
                String gender = json.getString("gender");
                // male stays false when gender is missing or empty, and becomes true only for the
                // exact string "男生".
                if (!TextUtils.isEmpty(gender)) {
                    item.male = gender.equals("男生");
                }
                // 红人信息
                if (json.containsKey("userRedAndVipInfoResponse")) {
                    JsonObject redHostJson = json.getJsonObject("userRedAndVipInfoResponse");
                    item.starIcon = redHostJson.getLong("star_icon_flag") == 1L;
                    item.redHost = redHostJson.getLong("red_host_flag") == 6L;
                }
                list.add(item);
            }
        }
        return list;
    }
}
