/*
 * Collects a user's schools in five lists, one per school level, parsed from one JSON object by
 * the private parseSchoolList. For each of the five keys that is present, the matching list is
 * created and every JSON-object entry is passed to that level's static parser. A list whose key is
 * absent stays null, while a present but empty array gives an empty list, so callers must handle
 * both cases.
 */
package com.meltavex.mini.android.friends.nearby.data;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

public class ProfileSchoolListResponseData {
    private ArrayList<UsersGetInfoCollegeResponseData> colleges;
    private ArrayList<UsersGetInfoElementarySchoolResponseData> elementarySchools;
    private ArrayList<UsersGetInfoHighSchoolResponseData> highSchools;
    private ArrayList<UsersGetInfoJuniorHighSchoolResponseData> juniorHighSchools;
    private ArrayList<UsersGetInfoUniversityResponseData> universities;

    private static ProfileSchoolListResponseData parseSchoolList(JsonObject jsonObject) {
        ProfileSchoolListResponseData profileSchoolListResponseData = new ProfileSchoolListResponseData();
        // These three locals are reused by all five loops.
        JsonArray array;
        int i;
        JsonValue value;
        // The five checks are independent of each other. For example, input holding only
        // college_list leaves the other four lists null.
        if (jsonObject.containsKey("university_list")) {
            profileSchoolListResponseData.universities = new ArrayList();
            array = jsonObject.getJsonArray("university_list");
            for (i = 0; i < array.size(); i++) {
                value = array.get(i);
                // Only JSON objects reach the parser. Numbers, strings or nulls in the array are
                // dropped, so a list can be shorter than its array.
                if (value instanceof JsonObject) {
                    profileSchoolListResponseData.universities.add(UsersGetInfoUniversityResponseData.parseUniversity((JsonObject) value));
                }
            }
        }
        // High school entries come under highschool_list, and their parser reads keys spelled
        // hight_school_id and hight_school_name.
        if (jsonObject.containsKey("highschool_list")) {
            profileSchoolListResponseData.highSchools = new ArrayList();
            array = jsonObject.getJsonArray("highschool_list");
            for (i = 0; i < array.size(); i++) {
                value = array.get(i);
                if (value instanceof JsonObject) {
                    profileSchoolListResponseData.highSchools.add(UsersGetInfoHighSchoolResponseData.parseHighSchool((JsonObject) value));
                }
            }
        }
        if (jsonObject.containsKey("college_list")) {
            profileSchoolListResponseData.colleges = new ArrayList();
            array = jsonObject.getJsonArray("college_list");
            for (i = 0; i < array.size(); i++) {
                value = array.get(i);
                if (value instanceof JsonObject) {
                    profileSchoolListResponseData.colleges.add(UsersGetInfoCollegeResponseData.parseCollege((JsonObject) value));
                }
            }
        }
        // Junior high entries come under junior_high_school_list, while their parser reads keys
        // with the juniorhigh_ prefix.
        if (jsonObject.containsKey("junior_high_school_list")) {
            profileSchoolListResponseData.juniorHighSchools = new ArrayList();
            array = jsonObject.getJsonArray("junior_high_school_list");
            for (i = 0; i < array.size(); i++) {
                value = array.get(i);
                if (value instanceof JsonObject) {
                    profileSchoolListResponseData.juniorHighSchools.add(UsersGetInfoJuniorHighSchoolResponseData.parseJuniorHighSchool((JsonObject) value));
                }
            }
        }
        if (jsonObject.containsKey("elementary_school_list")) {
            profileSchoolListResponseData.elementarySchools = new ArrayList();
            array = jsonObject.getJsonArray("elementary_school_list");
            for (i = 0; i < array.size(); i++) {
                value = array.get(i);
                if (value instanceof JsonObject) {
                    profileSchoolListResponseData.elementarySchools.add(UsersGetInfoElementarySchoolResponseData.parseElementarySchool((JsonObject) value));
                }
            }
        }
        // A fresh object is returned even when none of the five keys is present.
        return profileSchoolListResponseData;
    }
}
