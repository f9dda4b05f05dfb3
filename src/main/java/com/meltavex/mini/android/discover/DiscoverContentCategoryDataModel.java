/*
 * Maps a JSON object to a content category's numeric id and name, and returns null when given no
 * object.
 */
package com.meltavex.mini.android.discover;

import com.meltavex.mini.utils.json.JsonObject;

/**
 * 推荐内容分类 model
 */
public class DiscoverContentCategoryDataModel {

	public int categoryId;
	public String categoryName;

	public static DiscoverContentCategoryDataModel fromJson(JsonObject jsonObject) {
		if (jsonObject == null) {
			return null;
		}

		DiscoverContentCategoryDataModel model = new DiscoverContentCategoryDataModel();

		// The numeric value is narrowed to int with a plain cast.
		model.categoryId = (int) jsonObject.getNum("categoryId");
		model.categoryName = jsonObject.getString("categoryName");

		return model;
	}
}
