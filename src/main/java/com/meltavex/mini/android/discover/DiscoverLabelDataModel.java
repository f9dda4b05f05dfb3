/*
 * Maps one label JSON object (id, type, title, banner_url) onto a plain holder; fromJson returns
 * null for null input and reads every key without a presence check.
 */
package com.meltavex.mini.android.discover;

import com.meltavex.mini.utils.json.JsonObject;

public class DiscoverLabelDataModel {
    public String title;
    public int labelType;
    public int labelId;
    public String bannerUrl;

    public static DiscoverLabelDataModel fromJson(JsonObject jsonObject) {
        if(jsonObject == null) {
            return null;
        }
        DiscoverLabelDataModel model = new DiscoverLabelDataModel();

        model.labelId = (int)jsonObject.getNum("id");
        model.labelType = (int) jsonObject.getNum("type");
        model.title = jsonObject.getString("title");
        model.bannerUrl = jsonObject.getString("banner_url");
        return model;
    }
}
