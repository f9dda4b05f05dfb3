/*
 * Holds one album from the timeline response: id, title, creation time, password flag and a photo
 * list. parseJson fills only the scalar fields. timelineResponse fills photos afterwards and reads
 * hasPassword to hide locked albums from other viewers. A null object leaves the defaults: empty
 * title, zeros and an empty photo list.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;

public class ProfileAlbumFragment$TimeAlbum {
    public long albumId;
    public String title = "";
    public long createTime;
    public int hasPassword;
    public ArrayList photos = new ArrayList();

    public ProfileAlbumFragment$TimeAlbum(ProfileAlbumFragment fragment) {
    }

    public final void parseJson(JsonObject jsonObject) {
        if (jsonObject != null) {
            this.albumId = jsonObject.getNum("id");
            jsonObject.getString("img");
            jsonObject.getString("main_img");
            jsonObject.getString("large_img");
            this.title = jsonObject.getString("title");
            jsonObject.getNum("user_id");
            this.createTime = jsonObject.getNum("create_time");
            jsonObject.getNum("upload_time");
            jsonObject.getString("description");
            jsonObject.getNum("size");
            jsonObject.getNum("visible");
            jsonObject.getNum("comment_count");
            this.hasPassword = (int) jsonObject.getNum("has_password");
            jsonObject.getNum("album_type");
            jsonObject.getNum("has_more");
        }
    }

}
