/*
 * Turns one JSON news object into a NewsItem and reads a news id from such an object.
 * parseNewsItem copies keys into fields one by one. It joins the user id, user name and head url
 * arrays into comma-separated strings with joinArray, and the VIP array with joinVipFlags.
 * Optional keys are copied only when present, so absent ones keep NewsItem's defaults. parseNewsId
 * reads the same id key but picks the last element of an id array, where parseNewsItem picks the
 * first.
 */
package com.meltavex.mini.android.news;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonNum;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class NewsFactory {
    private String TAG;
    
    /**
     * Writes two flags per user, all comma-separated: the first is 1 or 0 by redFlag, the second 6
     * or 0 by zhuboFlag. A user with redFlag 1 and zhuboFlag 0, followed by one with redFlag 0 and
     * zhuboFlag 6, gives "1,0,0,6". Each element is cast to JsonObject, so a non-object element
     * throws ClassCastException.
     */
    private static String joinVipFlags(JsonArray jsonArray) {
        StringBuffer sb = new StringBuffer("");
        for (int i = 0; i < jsonArray.size(); i++) {
            JsonObject jsonObject = (JsonObject) jsonArray.get(i);
            long redFlag = jsonObject.getNum("redFlag");
            String s = "1";
            if (redFlag == 1L) {
                sb.append(s);
                s = ",";
            } else {
                sb.append("0");
                s = ",";
            }
            sb.append(s);
            String s2 = "6";
            if (jsonObject.getNum("zhuboFlag") == 6L) {
                sb.append(s2);
                s2 = ",";
            } else {
                sb.append("0");
                s2 = ",";
            }
            sb.append(s2);
        }
        // Every flag is followed by a comma, so the last one is dropped. An empty array gives an
        // empty string.
        if (jsonArray.size() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }
    
    /**
     * The first element as text, in the same form joinArray writes it; null for a missing or
     * empty array.
     */
    public static String getFirstString(JsonArray jsonArray) {
        if (jsonArray == null || jsonArray.size() == 0) {
            return null;
        }
        return String.valueOf(jsonArray.get(0));
    }

    /**
     * Joins the elements in their toString form, with commas between them, so [1, 2] gives "1,2".
     * A null array throws NullPointerException at size().
     */
    public static String joinArray(JsonArray jsonArray) {
        StringBuffer sb = new StringBuffer("");
        for (int i = 0; i < jsonArray.size(); i++) {
            sb.append(jsonArray.get(i));
            sb.append(",");
        }
        if (jsonArray.size() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }
    
    /**
     * Builds a NewsItem from one news JSON object. The id, type, the three user arrays, time,
     * owner, prefix, title, suffix, brief, latest and user_count are read without a presence
     * check. The later keys are read only when containsKey finds them.
     */
    public static NewsItem parseNewsItem(JsonObject jsonObject) {
        NewsItem newsItem = new NewsItem();
        JsonValue idValue = jsonObject.getJsonValue("id");
        int i = 0;
        String string = "";
        // With an id array, id takes the first element and idsText lists every element, each
        // followed by a comma. So [5, 7] gives id 5 and idsText "5,7,", keeping the trailing comma
        // that joinArray removes.
        if (idValue instanceof JsonArray) {
            JsonArray jsonArray = (JsonArray) idValue;
            newsItem.id = Long.parseLong(jsonArray.get(0).toString());
            while (i < jsonArray.size()) {
                string = string + Long.parseLong(jsonArray.get(i).toString()) + ",";
                i++;
            }
            newsItem.idsText = string;
        } else {
            // A single id must be a JsonNum, or the cast throws ClassCastException. idsText is
            // then the id alone, with no trailing comma, as in "42".
            newsItem.id = Long.parseLong(((JsonNum) idValue).getValue());
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(newsItem.id);
            newsItem.idsText = sb.toString();
        }
        newsItem.type = (int) jsonObject.getNum("type");
        newsItem.userId = joinArray(jsonObject.getJsonArray("user_id"));
        newsItem.userName = joinArray(jsonObject.getJsonArray("user_name"));
        newsItem.headUrl = joinArray(jsonObject.getJsonArray("head_url"));
        // Without userVipInfo, vipInfo keeps the constructor's "0".
        if (jsonObject.containsKey("userVipInfo")) {
            newsItem.vipInfo = joinVipFlags(jsonObject.getJsonArray("userVipInfo"));
        }
        if (jsonObject.containsKey("salesmanInfo")) {
            JsonObject salesmanInfo = jsonObject.getJsonObject("salesmanInfo");
            // If salesmanInfo is present but null, salesmanType stays 0 and salesmanLogoUrl stays
            // empty, as the constructor set them.
            if (salesmanInfo != null) {
                newsItem.salesmanType = (int) salesmanInfo.getNum("type");
                newsItem.salesmanLogoUrl = salesmanInfo.getString("logoUrl");
            }
        }
        newsItem.time = jsonObject.getNum("time");
        // Type 543 reads its source id from photo_id as a string and parses it. Every other type
        // reads source_id as a number.
        if (newsItem.type == 543) {
            newsItem.sourceId = Long.parseLong(jsonObject.getString("photo_id"));
        } else {
            newsItem.sourceId = jsonObject.getNum("source_id");
        }
        newsItem.ownerId = jsonObject.getNum("owner_id");
        newsItem.ownerName = jsonObject.getString("owner_name");
        // Types 300070 and 400158 take their prefix and suffix from the keys new_prefix and
        // new_sufix. All other types use prefix and sufix.
        newsItem.prefix = jsonObject.getString((newsItem.type == 300070 || newsItem.type == 400158) ? "new_prefix" : "prefix");
        newsItem.title = jsonObject.getString("title");
        newsItem.suffix = jsonObject.getString((newsItem.type == 300070 || newsItem.type == 400158) ? "new_sufix" : "sufix");
        newsItem.brief = jsonObject.getString("brief");
        newsItem.latest = (int) jsonObject.getNum("latest");
        newsItem.userCount = (int) jsonObject.getNum("user_count");
        // Each inner key is copied only if present. The NewsSource is attached even when both keys
        // are absent.
        if (jsonObject.containsKey("news_source")) {
            JsonObject newsSourceJson = jsonObject.getJsonObject("news_source");
            NewsSource newsSource = new NewsSource();
            if (newsSourceJson.containsKey("thumb_url")) {
                newsSource.setName(newsSourceJson.getString("thumb_url"));
            }
            if (newsSourceJson.containsKey("comment_content")) {
                newsSource.setUrl(newsSourceJson.getString("comment_content"));
            }
            newsItem.source = newsSource;
        }
        // Each key below sets its field only when present. An absent key leaves the field at its
        // Java default or at the value set in the NewsItem constructor.
        if (jsonObject.containsKey("source_type")) {
            newsItem.sourceType = jsonObject.getString("source_type");
        }
        if (jsonObject.containsKey("source_content")) {
            newsItem.sourceContent = jsonObject.getString("source_content");
        }
        if (jsonObject.containsKey("to_id")) {
            newsItem.toId = jsonObject.getNum("to_id");
        }
        if (jsonObject.containsKey("to_name")) {
            newsItem.toName = jsonObject.getString("to_name");
        }
        if (jsonObject.containsKey("group_id")) {
            newsItem.groupId = jsonObject.getNum("group_id");
        }
        if (jsonObject.containsKey("album_id")) {
            newsItem.albumId = jsonObject.getNum("album_id");
        }
        if (jsonObject.containsKey("floor")) {
            newsItem.floor = jsonObject.getNum("floor");
        }
        if (jsonObject.containsKey("share_id")) {
            newsItem.shareId = jsonObject.getNum("share_id");
        }
        if (jsonObject.containsKey("source_owner_id")) {
            newsItem.sourceOwnerId = jsonObject.getNum("source_owner_id");
        }
        if (jsonObject.containsKey("share_time")) {
            newsItem.shareTime = jsonObject.getNum("share_time");
        }
        if (jsonObject.containsKey("share_name")) {
            newsItem.shareName = jsonObject.getString("share_name");
        }
        if (jsonObject.containsKey("share_img")) {
            newsItem.shareImg = jsonObject.getString("share_img");
        }
        if (jsonObject.containsKey("reward_amount")) {
            newsItem.rewardAmount = jsonObject.getString("reward_amount");
        }
        if (jsonObject.containsKey("like_count")) {
            newsItem.likeCount = (int) jsonObject.getNum("like_count");
        }
        if (jsonObject.containsKey("gift_name")) {
            newsItem.giftName = jsonObject.getString("gift_name");
        }
        if (jsonObject.containsKey("gift_count")) {
            newsItem.giftCount = jsonObject.getString("gift_count");
        }
        return newsItem;
    }
    
    /**
     * Returns the last element of an id array, where parseNewsItem's id takes the first, so [5, 7]
     * gives 7. An empty array gives 0. A single id must be a JsonNum and is parsed from its text.
     */
    public static long parseNewsId(JsonObject jsonObject) {
        JsonValue idValue = jsonObject.getJsonValue("id");
        String value = "";
        if (idValue instanceof JsonArray) {
            JsonArray jsonArray = (JsonArray) idValue;
            int size = jsonArray.size();
            if (size <= 0) {
                return 0;
            }
            value = jsonArray.get(size - 1).toString();
        } else {
            value = ((JsonNum) idValue).getValue();
        }
        return Long.parseLong(value);
    }
    
    /**
     * Splits on commas into string elements. String.split drops trailing empty parts, so "1,2,"
     * gives two elements, while "a,,b" keeps the empty middle part.
     */
    private static JsonArray toStringJsonArray(String s) {
        JsonArray jsonArray = new JsonArray();
        for (String part : s.split(",")) {
            jsonArray.add(part);
        }
        return jsonArray;
    }
    
    /**
     * Works like toStringJsonArray but parses each part as a long. A non-numeric or empty part, as
     * in "1,,2", throws NumberFormatException.
     */
    private static JsonArray toNumJsonArray(String s) {
        JsonArray jsonArray = new JsonArray();
        for (String part : s.split(",")) {
            jsonArray.addValue(new JsonNum(Long.valueOf(part).longValue()));
        }
        return jsonArray;
    }
}
