/*
 * Serializable value object for one photo-wall entry. fromJson copies the main and large image
 * URLs and the album, photo and user ids from a JSON object, sets index to -1, and returns null
 * for null input.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.utils.json.JsonObject;

import java.io.Serializable;

public class ProfilePhotoWallData implements Serializable {
	public String picUrl;
	public long albumId;
	public long photoId;
	public String largePicUrl;
	public int index;
	public long userId;

	public static ProfilePhotoWallData fromJson(JsonObject jsonObject) {

		if (jsonObject == null) {
			return null;
		}
		ProfilePhotoWallData vo = new ProfilePhotoWallData();

		vo.picUrl = jsonObject.getString("img_main");
		vo.albumId = jsonObject.getLong("album_id");
		vo.photoId = jsonObject.getLong("id");
		vo.largePicUrl = jsonObject.getString("img_large");
		vo.index = -1;
		vo.userId = jsonObject.getLong("user_id");

		return vo;
	}
}
