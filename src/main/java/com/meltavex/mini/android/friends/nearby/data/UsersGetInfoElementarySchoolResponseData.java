/*
 * Describes one elementary school record for a user. parseElementarySchool reads id,
 * elementary_school_id, elementary_school_name, elementary_school_year and user_id, each only when
 * present, and always returns a new instance.
 */
package com.meltavex.mini.android.friends.nearby.data;

import com.meltavex.mini.utils.json.JsonObject;

public class UsersGetInfoElementarySchoolResponseData {
    private int elementarySchoolId;
    private String elementarySchoolName;
    private int enrollYear;
    private int id;
    private int userId;

    public static UsersGetInfoElementarySchoolResponseData parseElementarySchool(JsonObject jsonObject) {
        UsersGetInfoElementarySchoolResponseData usersGetInfoElementarySchoolResponseData = new UsersGetInfoElementarySchoolResponseData();
        if (jsonObject.containsKey("id")) {
            jsonObject.getNum("id");
        }
        if (jsonObject.containsKey("elementary_school_id")) {
            jsonObject.getNum("elementary_school_id");
        }
        if (jsonObject.containsKey("elementary_school_name")) {
            jsonObject.getString("elementary_school_name");
        }
        // The year comes from elementary_school_year, not from enroll_year as in the college and
        // high school parsers.
        if (jsonObject.containsKey("elementary_school_year")) {
            jsonObject.getNum("elementary_school_year");
        }
        if (jsonObject.containsKey("user_id")) {
            jsonObject.getNum("user_id");
        }
        return usersGetInfoElementarySchoolResponseData;
    }
}
