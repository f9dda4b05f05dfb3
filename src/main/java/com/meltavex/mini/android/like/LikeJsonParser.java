/*
 * Builds a LikeDataImpl from one JSON object, reading the id, liked flag, counters and type under
 * fixed keys. It also turns each element of the "like_user" array into a LikeUser. A null object
 * returns null. A missing or empty user array leaves the user list null.
 */
package com.meltavex.mini.android.like;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class LikeJsonParser {
    public static LikeDataImpl parseLikeData(JsonObject jsonObject, long j) {
        if (jsonObject == null) {
            return null;
        }
        LikeDataImpl likeDataImpl = new LikeDataImpl();
        // With j of zero or less, the author id keeps its default of 0.
        if (j > 0) {
            likeDataImpl.setAuthorId(j);
        }
        likeDataImpl.setTargetId(jsonObject.getString("gid"));
        // Any nonzero is_like counts as liked.
        likeDataImpl.setLiked2(jsonObject.getLong("is_like") != 0);
        // Numbers are read as long and cast to int, so values beyond the int range wrap.
        likeDataImpl.setLikeCount((int) jsonObject.getLong("like_count"));
        likeDataImpl.setDisplayCount((int) jsonObject.getLong("total_count"));
        likeDataImpl.setReplyCount((int) jsonObject.getLong("host_like_count"));
        likeDataImpl.setShareCount((int) jsonObject.getLong("host_like_type"));
        JsonArray likeUserArray = jsonObject.getJsonArray("like_user");
        if (likeUserArray != null && likeUserArray.size() > 0) {
            List<LikeUser> arrayList = new ArrayList<>();
            int size = likeUserArray.size();
            JsonObject[] jsonObjectArr = new JsonObject[size];
            likeUserArray.copyTo(jsonObjectArr);
            for (int i = 0; i < size; i++) {
                LikeUser likeUser = new LikeUser();
                likeUser.name = jsonObjectArr[i].getString("name");
                likeUser.uid = jsonObjectArr[i].getLong("uid");
                likeUser.headUrl = jsonObjectArr[i].getString("img");
                likeUser.likeCount = (int) jsonObjectArr[i].getLong("liked_count");
                likeUser.level = (int) jsonObjectArr[i].getLong("liked_type");
                likeUser.badgeUrl = jsonObjectArr[i].getString("liked_type_url");
                // The nested object is optional, and its two flags default to 0 when their keys
                // are missing.
                if (jsonObjectArr[i].containsKey("userRedAndVipInfoResponse")) {
                    likeUser.styleFlag = jsonObjectArr[i].getJsonObject("userRedAndVipInfoResponse").getLong("star_icon_flag", 0L);
                    likeUser.markFlag = jsonObjectArr[i].getJsonObject("userRedAndVipInfoResponse").getLong("red_host_flag", 0L);
                }
                arrayList.add(likeUser);
            }
            likeDataImpl.setUserList(arrayList);
        }
        return likeDataImpl;
    }
}
