/*
 * Holds a gift's two image URLs and its name, all empty strings until filled. readFromJson and
 * toString use the same three JSON keys, so toString produces the layout readFromJson reads.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.utils.json.JsonObject;

import java.io.Serializable;

public class GiftInfo implements Serializable {

    private String mainUrl = "";
    private String tinyUrl = "";
    private String name = "";

    /**
     * A null object leaves the current values unchanged.
     */
    private void readFromJson(JsonObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        this.mainUrl = jsonObject.getString("main_url");
        this.tinyUrl = jsonObject.getString("tiny_url");
        this.name = jsonObject.getString("name");
    }

    @Override
    public String toString() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.put("main_url", this.mainUrl);
        jsonObject.put("tiny_url", this.tinyUrl);
        jsonObject.put("name", this.name);
        return jsonObject.toJsonString();
    }
}
