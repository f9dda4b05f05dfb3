/*
 * Holds one photo of a timeline album. Its id and main image URL come from parseJson. albumId and
 * albumTitle are copied in by timelineResponse from the parent album, so InnerGridAdapter's click
 * handlers can open the right album. A null object leaves the defaults.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.utils.json.JsonObject;

public class ProfileAlbumFragment$TimePhotoInfo
{
    public String albumTitle = "";
    public long albumId;
    public long photoId;
    public String mainImageUrl = "";

    public ProfileAlbumFragment$TimePhotoInfo(ProfileAlbumFragment fragment)
    {
    }

    public final void parseJson(JsonObject jsonObject)
    {
        if (jsonObject != null) {
            photoId = jsonObject.getNum("id");
            jsonObject.getString("img_head");
            mainImageUrl = jsonObject.getString("img_main");
            jsonObject.getString("img_large");
            jsonObject.getString("img_origin");
            jsonObject.getString("caption");
            jsonObject.getNum("time");
            jsonObject.getNum("view_count");
            jsonObject.getNum("comment_count");
        }
    }

}
