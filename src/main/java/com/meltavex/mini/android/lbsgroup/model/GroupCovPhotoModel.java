/*
 * Describes one group cover photo: readFrom fills the photo id and the tiny, main and large image
 * URLs in place from a JSON object, replacing what an earlier call stored.
 */
package com.meltavex.mini.android.lbsgroup.model;

import com.meltavex.mini.utils.json.JsonObject;

import java.io.Serializable;

public class GroupCovPhotoModel implements Serializable {
	private long ownerId;
	public long photoId;
	public String tinyUrl;
	public String mainUrl;
	public String largeUrl;

	public final void readFrom(JsonObject jObject) {
		jObject.getNum("owner_id");
		this.photoId = jObject.getNum("photo_id");
		this.tinyUrl = jObject.getString("tiny_url");
		this.mainUrl = jObject.getString("main_url");
		this.largeUrl = jObject.getString("large_url");
	}
}
