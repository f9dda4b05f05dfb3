/*
 * Parses a JSON array of popular users into RecommendHotPeopleInfo objects holding the id, name,
 * avatar URL, a popularity text and whether each one is followed by default.
 */
package com.meltavex.mini.android.loginB.model;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;

public class RecommendHotPeopleInfo {

    public long uid;
    public String name;
    public String headUrl;
    public String popularInfo;
    /**
     * The default is false. parseList replaces it with the is_default_follow value from each
     * element.
     */
    public boolean defaultFollow = false;


    public RecommendHotPeopleInfo() {

    }

    /**
     * Unlike the other parsers shown, a null array gives an empty list rather than null, so
     * callers can loop over the result without checking it. Entries keep the order of the array.
     */
    public static ArrayList<RecommendHotPeopleInfo> parseList(JsonArray jsonArray) {
        ArrayList<RecommendHotPeopleInfo> infos = new ArrayList<RecommendHotPeopleInfo>();
        if (jsonArray == null) {
            return infos;
        }
        JsonObject[] jsonObjects = new JsonObject[jsonArray.size()];
        jsonArray.copyTo(jsonObjects);
        for (JsonObject jsonObject : jsonObjects) {
            RecommendHotPeopleInfo info = new RecommendHotPeopleInfo();
            info.name = jsonObject.getString("user_name");
            info.headUrl = jsonObject.getString("head_url");
            info.popularInfo = jsonObject.getString("popular_info");
            info.uid = jsonObject.getLong("user_id");
            info.defaultFollow = jsonObject.getBoolean("is_default_follow");
            infos.add(info);
        }
        return infos;
    }

}
