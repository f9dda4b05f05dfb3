/*
 * Holds a photo's id and main image URL, filled from one of three JSON shapes. Each parser reads
 * its own key names: parseFromJson takes "id" and "main_url", parsePicJson takes "pic_main_url",
 * and parseUserHead takes "user_head_url". Of the instance fields, only id and mainUrl are
 * assigned.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.utils.json.JsonObject;

import java.io.Serializable;

public class NewPhoto implements Serializable {
    private static int photoType;
    private static int headType = 1;
    private String tinyUrl;
    /**
     * Starts as an empty string, so it stays non-null when no parser finds a URL key.
     */
    public String mainUrl = "";
    private String largeUrl;
    private String originUrl;
    public long id;
    private int type;

    /**
     * A null object leaves the instance unchanged. id is assigned from "id" on every call, while
     * mainUrl changes only when "main_url" is present.
     */
    public final void parseFromJson(JsonObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        this.id = jsonObject.getNum("id");
        if (jsonObject.containsKey("main_url")) {
            this.mainUrl = jsonObject.getString("main_url");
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
    }

    /**
     * Has no null check, so the object must be non-null. mainUrl is replaced only when
     * "user_head_url" is present.
     */
    public final void parseUserHead(JsonObject object) {
        if (object.containsKey("user_head_url")) {
            object.toString();
            this.mainUrl = object.getString("user_head_url");
        }
    }

    /**
     * A null object leaves the instance unchanged. Only "pic_main_url" is stored, into mainUrl; id
     * is not changed.
     */
    public final void parsePicJson(JsonObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        jsonObject.getNum("pic_id");

        if (jsonObject.containsKey("pic_main_url")) {
            this.mainUrl = jsonObject.getString("pic_main_url");
        }
        if (jsonObject.containsKey("pic_tiny_url")) {
            jsonObject.getString("pic_tiny_url");
        }
        if (jsonObject.containsKey("pic_large_url")) {
            jsonObject.getString("pic_large_url");
        }
        if (jsonObject.containsKey("pic_origin_url")) {
            jsonObject.getString("pic_origin_url");
        }
    }
}
