/*
 * Turns a JSON array of label objects into a list of RecommendHotPeopleLabelInfo objects that each
 * hold only the "tag" string.
 */
package com.meltavex.mini.android.loginB.model;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;

public class RecommendHotPeopleLabelInfo {
    public String tag;

    private boolean defaultFollow;

    /**
     * Returns null for a null array and an empty list for an empty one. Only "tag" is read, so
     * defaultFollow is never set and stays false.
     */
    public static ArrayList<RecommendHotPeopleLabelInfo> parseList(JsonArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        ArrayList<RecommendHotPeopleLabelInfo> labelInfos = new ArrayList<RecommendHotPeopleLabelInfo>();

        JsonObject[] jsonObjects = new JsonObject[jsonArray.size()];
        jsonArray.copyTo(jsonObjects);
        for (JsonObject jsonObject : jsonObjects) {
            RecommendHotPeopleLabelInfo info = new RecommendHotPeopleLabelInfo();
            info.tag = jsonObject.getString("tag");
            labelInfos.add(info);
        }
        return labelInfos;
    }

}
