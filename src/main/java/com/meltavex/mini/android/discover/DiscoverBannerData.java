/*
 * Builds a banner record from a JSON object, accepting either of two key spellings for the image
 * and jump URLs, and returns null for a null object.
 */
package com.meltavex.mini.android.discover;

import com.meltavex.mini.utils.json.JsonObject;

public class DiscoverBannerData {
	public String imageUrl;
	public String jumpUrl;
	public String title;

	public static DiscoverBannerData fromJson(JsonObject object) {
		if (object == null) {
			return null;
		}

		DiscoverBannerData newsfeed = new DiscoverBannerData();

		// img_url wins when both keys are present, and with neither key imageUrl stays null.
		if (object.containsKey("img_url")) {
			newsfeed.imageUrl = object.getString("img_url");
		} else if (object.containsKey("bannerUrl")) {
			newsfeed.imageUrl = object.getString("bannerUrl");
		}

		if (object.containsKey("jump_url")) {
			newsfeed.jumpUrl = object.getString("jump_url");
		} else if (object.containsKey("jumpUrl")) {
			newsfeed.jumpUrl = object.getString("jumpUrl");
		}

		if (object.containsKey("title")) {
			newsfeed.title = object.getString("title");
		}

		return newsfeed;
	}
}
