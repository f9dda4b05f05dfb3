/*
 * Describes one high school record for a user, including up to three class names. parseHighSchool
 * checks each of eight keys for presence before reading it, and returns a new instance even for an
 * empty object.
 */
package com.meltavex.mini.android.friends.nearby.data;

import com.meltavex.mini.utils.json.JsonObject;

public class UsersGetInfoHighSchoolResponseData {
    private String class1;
    private String class2;
    private String class3;
    private int enrollYear;
    private int highSchoolId;
    private String highSchoolName;
    private int id;
    private int userId;

    public static UsersGetInfoHighSchoolResponseData parseHighSchool(JsonObject jsonObject) {
        UsersGetInfoHighSchoolResponseData usersGetInfoHighSchoolResponseData = new UsersGetInfoHighSchoolResponseData();
        if (jsonObject.containsKey("id")) {
            jsonObject.getNum("id");
        }
        // The id and name keys are spelled hight_school_id and hight_school_name, and the JSON
        // must use these exact spellings.
        if (jsonObject.containsKey("hight_school_id")) {
            jsonObject.getNum("hight_school_id");
        }
        if (jsonObject.containsKey("hight_school_name")) {
            jsonObject.getString("hight_school_name");
        }
        if (jsonObject.containsKey("enroll_year")) {
            jsonObject.getNum("enroll_year");
        }
        // The three class keys h_class1 to h_class3 are independent, so any subset may be present.
        if (jsonObject.containsKey("h_class1")) {
            jsonObject.getString("h_class1");
        }
        if (jsonObject.containsKey("h_class2")) {
            jsonObject.getString("h_class2");
        }
        if (jsonObject.containsKey("h_class3")) {
            jsonObject.getString("h_class3");
        }
        if (jsonObject.containsKey("user_id")) {
            jsonObject.getNum("user_id");
        }
        return usersGetInfoHighSchoolResponseData;
    }
}
