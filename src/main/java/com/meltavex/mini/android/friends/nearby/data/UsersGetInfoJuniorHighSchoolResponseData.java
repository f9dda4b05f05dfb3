/*
 * Describes one junior high school record for a user. parseJuniorHighSchool reads id,
 * juniorhigh_school_id, juniorhigh_school_name, juniorhigh_school_year and user_id, each only when
 * present, and always returns a new instance.
 */
package com.meltavex.mini.android.friends.nearby.data;

import com.meltavex.mini.utils.json.JsonObject;

public class UsersGetInfoJuniorHighSchoolResponseData {
    private int enrollYear;
    private int id;
    private int juniorHighSchoolId;
    private String juniorHighSchoolName;
    private int userId;

    public static UsersGetInfoJuniorHighSchoolResponseData parseJuniorHighSchool(JsonObject jsonObject) {
        UsersGetInfoJuniorHighSchoolResponseData usersGetInfoJuniorHighSchoolResponseData = new UsersGetInfoJuniorHighSchoolResponseData();
        if (jsonObject.containsKey("id")) {
            jsonObject.getNum("id");
        }
        // These keys use the juniorhigh_ prefix with no underscore inside it, unlike the list key
        // junior_high_school_list.
        if (jsonObject.containsKey("juniorhigh_school_id")) {
            jsonObject.getNum("juniorhigh_school_id");
        }
        if (jsonObject.containsKey("juniorhigh_school_name")) {
            jsonObject.getString("juniorhigh_school_name");
        }
        if (jsonObject.containsKey("juniorhigh_school_year")) {
            jsonObject.getNum("juniorhigh_school_year");
        }
        if (jsonObject.containsKey("user_id")) {
            jsonObject.getNum("user_id");
        }
        return usersGetInfoJuniorHighSchoolResponseData;
    }
}
