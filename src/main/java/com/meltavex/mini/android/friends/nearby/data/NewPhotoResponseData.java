/*
 * Describes one photo by id and four URLs of different sizes. The private parsePhoto factory reads
 * the id key without a check, reads each of main_url, tiny_url, large_url and origin_url only when
 * that key is present, and returns a new instance.
 */
package com.meltavex.mini.android.friends.nearby.data;

import com.meltavex.mini.utils.json.JsonObject;

public class NewPhotoResponseData {
    private String largeUrl;
    private String mainUrl;
    private String originUrl;
    private String tinyUrl;
    private long id;

    private static NewPhotoResponseData parsePhoto(JsonObject jsonObject) {
        NewPhotoResponseData newPhotoResponseData = new NewPhotoResponseData();
        jsonObject.getNum("id");
        if (jsonObject.containsKey("main_url")) {
            jsonObject.getString("main_url");
        }
        if (jsonObject.containsKey("tiny_url")) {
            jsonObject.getString("tiny_url");
        }
        if (jsonObject.containsKey("large_url")) {
            jsonObject.getString("large_url");
        }
        if (jsonObject.containsKey("origin_url")) {
            jsonObject.getString("origin_url");
        }
        return newPhotoResponseData;
    }
}
