/*
 * Turns a JSON array of user entries into RecomendAndFriendsInfo objects that carry the user id,
 * name, avatar URL, recommendation reason and personal info. The class is Serializable, and only
 * the public fields are filled by the parsers.
 */
package com.meltavex.mini.android.loginB.model;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;

public class RecomendAndFriendsInfo implements Serializable {
    public String head_url;

    /**
     * Starts false; parseFriendList sets it to true for every entry it builds.
     */
    public boolean defaultFollow = false;

    public String user_name;

    public String reason;

    public String personalInfo;

    public long user_id;

    private String schoolInfo;

    /**
     * Returns null for a null array, otherwise one entry per element in array order, so an empty
     * array gives an empty list. The elements are copied into a plain array first and then read
     * one by one.
     */
    public static ArrayList<RecomendAndFriendsInfo> parseFriendList(JsonArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        ArrayList<RecomendAndFriendsInfo> recommendList = new ArrayList<RecomendAndFriendsInfo>();
        // The array is sized to jsonArray.size(), so copyTo fills every slot before the loop reads
        // them.
        JsonObject[] jsonObjects = new JsonObject[jsonArray.size()];
        jsonArray.copyTo(jsonObjects);
        for (JsonObject jsonObject : jsonObjects) {
            RecomendAndFriendsInfo recommend = new RecomendAndFriendsInfo();
            recommend.user_id = jsonObject.getLong("user_id");
            recommend.user_name = jsonObject.getString("user_name");
            recommend.head_url = jsonObject.getString("head_url");
            jsonObject.getString("gender");
            jsonObject.getString("school");
            String reason = jsonObject.getString("reason");
            recommend.reason = reason;
            jsonObject.getString("birthday_year");
            jsonObject.getString("birthday_month");
            jsonObject.getString("birthday_day");
            recommend.personalInfo = jsonObject.getString("personal_info");
            // This is set to true whatever the JSON holds, so every friend entry starts out marked
            // to be followed.
            recommend.defaultFollow = true;
            recommendList.add(recommend);
        }
        return recommendList;
    }

    /**
     * Fills only the id, name and avatar URL. Reason and personalInfo stay null and defaultFollow
     * stays false. A null array gives null.
     */
    private static ArrayList<RecomendAndFriendsInfo> parseSchoolRecommendList(
            JsonArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }
        ArrayList<RecomendAndFriendsInfo> recommendList = new ArrayList<RecomendAndFriendsInfo>();
        JsonObject[] jsonObjects = new JsonObject[jsonArray.size()];
        jsonArray.copyTo(jsonObjects);
        for (JsonObject jsonObject : jsonObjects) {
            RecomendAndFriendsInfo recommend = new RecomendAndFriendsInfo();
            recommend.user_id = jsonObject.getLong("user_id");
            recommend.user_name = jsonObject.getString("user_name");
            recommend.head_url = jsonObject.getString("head_url");
            jsonObject.getString("school_info");

            recommendList.add(recommend);
        }
        return recommendList;
    }

    private String highSchool;

    private String middleSchool;

    private String college;

    private String hometown;

    private int friendCount;

    private int level;

    private double score;

    private long mutualFriendId;

    private String mutualFriendName;

    private int mutualFriendCount;

    private double distance;

    private int gender;

    private String birthdayYear;

    private String birthdayMonth;

    private String birthdayDay;

    private String signature;

    private int age;

    private String company;

    private String province;

    private String city;

    private long timestamp;

    private String schoolName;

}
