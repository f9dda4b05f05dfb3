/*
 * Describes one status entry by id, content and time. The private parseStatus factory reads those
 * three keys unconditionally and comment_count only when it is present, and always returns a new
 * instance.
 */
package com.meltavex.mini.android.friends.nearby.data;

import com.meltavex.mini.utils.json.JsonObject;

public class ProfileInfoStatusResponseData {
    private String content;
    private long id;
    private int reserved;
    private long time;

    private static ProfileInfoStatusResponseData parseStatus(JsonObject jsonObject) {
        ProfileInfoStatusResponseData profileInfoStatusResponseData = new ProfileInfoStatusResponseData();
        jsonObject.getNum("id");
        jsonObject.getString("content");
        jsonObject.getNum("time");
        if (jsonObject.containsKey("comment_count")) {
            jsonObject.getNum("comment_count");
        }
        return profileInfoStatusResponseData;
    }
}
