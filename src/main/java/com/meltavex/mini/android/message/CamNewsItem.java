/*
 * Plain data holder for one campus news entry, with a factory that builds it from one JSON object
 * of the server's news list. The multi-valued user_id, user_name and head_url arrive as JSON
 * arrays and are joined into comma-separated strings, and the nested news_source object supplies
 * the thumbnail URL and comment content kept in a NewsSource. CamNewsDAO writes these same public
 * fields to the database and reads them back.
 */
package com.meltavex.mini.android.message;

import com.meltavex.mini.android.news.NewsSource;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonNum;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class CamNewsItem {
    public long id = 0;

    public int type = 0;

    public String userId = "";

    public String userName = "";

    public String headUrl = "";

    public long sourceId = 0;

    public long time = 0;

    public int pushOn = 0;

    public int userCount = 0;

    public long ownerId = 0;

    public String ownerName = "";

    public String title = "";

    public String prefix = "";

    public String suffix = "";

    /**
     * Unlike the other string fields, otherName has no default and stays null until set.
     */
    public String otherName;

    /**
     * New items start at 1. CamNewsDAO.setHasReadBySourceId writes 0 to the stored column.
     */
    public int latest = 1;

    public NewsSource newsSource;

    public CamNewsItem() {
        newsSource = new NewsSource();
    }

    /**
     * Joins the elements' string forms with commas and no spaces: [3, 7] gives "3,7", a single
     * element gives "3", and an empty array gives "". The trailing comma is removed only when at
     * least one element was appended. A null array throws.
     */
    private static String joinArray(JsonArray array) {
        StringBuffer buffer = new StringBuffer("");
        for (int i = 0; i < array.size(); i++) {
            buffer.append(array.get(i)).append(",");
        }
        if (array.size() > 0) {
            buffer.deleteCharAt(buffer.length() - 1);
        }
        return buffer.toString();
    }

    /**
     * The id may be a JSON array, whose first element is used, or a number. Any other kind fails
     * the cast, and an empty array fails on get(0). user_count and latest fall back to 1 and the
     * other numeric fields to 0, while type is read without a default. When news_source is absent,
     * the empty NewsSource made by the constructor is kept.
     */
    public static CamNewsItem fromJson(JsonObject value) {

        CamNewsItem camNewsItem = new CamNewsItem();
        JsonValue idObj = value.getJsonValue("id");
        if (idObj instanceof JsonArray) {
            JsonArray idArray = (JsonArray) idObj;
            camNewsItem.id = Long.parseLong(idArray.get(0).toString());
        } else {
            JsonNum idNum = (JsonNum) idObj;
            camNewsItem.id = Long.parseLong(idNum.getValue());
        }
        camNewsItem.userId = joinArray(value.getJsonArray("user_id"));
        camNewsItem.userName = joinArray(value.getJsonArray("user_name"));
        camNewsItem.suffix = value.getString("sufix");
        camNewsItem.headUrl = joinArray(value.getJsonArray("head_url"));
        camNewsItem.ownerName = value.getString("owner_name");
        camNewsItem.sourceId = value.getNum("source_id", 0);
        camNewsItem.pushOn = (int) value.getNum("push_on", 0);
        camNewsItem.type = (int) value.getNum("type");
        camNewsItem.title = value.getString("title");
        camNewsItem.time = value.getNum("time", 0);
        if (value.containsKey("news_source")) {
            JsonObject jsonnewsSource = value.getJsonObject("news_source");
            NewsSource newsSource = new NewsSource();
            if (jsonnewsSource.containsKey("thumb_url")) {
                newsSource.setThumbUrl(jsonnewsSource.getString("thumb_url"));
            }
            if (jsonnewsSource.containsKey("comment_content")) {
                newsSource.setCommentContent(jsonnewsSource.getString("comment_content"));
            }
            camNewsItem.newsSource = newsSource;
        }
        camNewsItem.prefix = value.getString("prefix");
        camNewsItem.userCount = (int) value.getNum("user_count", 1);
        camNewsItem.ownerId = value.getNum("owner_id", 0);
        camNewsItem.otherName = value.getString("other_name");
        camNewsItem.latest = (int) value.getNum("latest", 1);
        return camNewsItem;
    }
}
