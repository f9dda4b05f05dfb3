package com.meltavex.mini.android.profile;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Collects photos from a JSON array into the photos list and skips entries whose id was already
 * seen during the same parse. Each element is filled field by field, using the same key choices
 * and null tests as Profile2015NewPhoto.parseFromJson, before the duplicate check.
 */
public class Profile2015NewPhotoInfo {
    /**
     * Ids accepted during the current parse, used to drop repeated photos.
     */
    private Set<Long> seenIds = new HashSet();
    public ArrayList<Profile2015NewPhoto> photos = new ArrayList();

    /**
     * A null or empty array returns at once and leaves both seenIds and photos untouched. seenIds
     * is cleared at the start of each non-empty parse, but photos is not, so a later call appends
     * its photos and checks them only against ids from that call.
     */
    public final void parseFromJsonArray(JsonArray jsonArray) {
        if (jsonArray == null) {
            return;
        }
        if (jsonArray.size() == 0) {
            return;
        }
        this.seenIds.clear();
        for (int i = 0; i < jsonArray.size(); i++) {
            JsonObject jsonObject = (JsonObject) jsonArray.get(i);
            Profile2015NewPhoto profile2015NewPhoto = new Profile2015NewPhoto();
            // A null element still yields a photo with default values and id 0, and that photo is
            // added if 0 has not been seen yet.
            if (jsonObject != null) {
                if (jsonObject.getString("user_head_url") != null) {
                    jsonObject.getString("user_head_url");
                }
                if (jsonObject.getString("img_head") != null) {
                    jsonObject.getString("img_head");
                }
                if (jsonObject.getString("caption") != null) {
                    profile2015NewPhoto.caption = jsonObject.getString("caption");
                }
                if (jsonObject.getString("user_name") != null) {
                    profile2015NewPhoto.user_name = jsonObject.getString("user_name");
                }
                if (jsonObject.getString("img_main") != null) {
                    jsonObject.getString("img_main");
                }
                if (jsonObject.getString("img_large") != null) {
                    profile2015NewPhoto.imgLargeUrl = jsonObject.getString("img_large");
                }
                if (jsonObject.getString("img_origin") != null) {
                    jsonObject.getString("img_origin");
                }
                jsonObject.getNum("comment_count");
                profile2015NewPhoto.albumId = jsonObject.getNum("album_id");

                profile2015NewPhoto.id = jsonObject.getNum("id");
                jsonObject.getNum("img_origin_width");
                jsonObject.getNum("time");
                profile2015NewPhoto.imgOriginHeight = jsonObject.getNum("img_origin_height");
                jsonObject.getNum("img_large_height");
                profile2015NewPhoto.user_id = jsonObject.getNum("user_id");
                jsonObject.getNum("view_count");
                profile2015NewPhoto.imgLargeWidth = jsonObject.getNum("img_large_width");
            }
            // Keeps the first occurrence of each id. For example, ids 5, 7, 5 give two photos, 5
            // then 7.
            if (!this.seenIds.contains(Long.valueOf(profile2015NewPhoto.id))) {
                this.seenIds.add(profile2015NewPhoto.id);
                this.photos.add(profile2015NewPhoto);
            }
        }
    }
}
