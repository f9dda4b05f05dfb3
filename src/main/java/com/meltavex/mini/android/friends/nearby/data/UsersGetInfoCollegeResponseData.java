/*
 * Describes one college record for a user. parseCollege reads each of id, college_id,
 * college_name, enroll_year, department and user_id only when its key is present. A missing key is
 * skipped, and a new instance is always returned.
 */
package com.meltavex.mini.android.friends.nearby.data;

import com.meltavex.mini.utils.json.JsonObject;

public class UsersGetInfoCollegeResponseData {
    private int collegeId;
    private String collegeName;
    private String department;
    private int enrollYear;
    private int id;
    private int userId;

    /**
     * ProfileSchoolListResponseData calls this for each JSON object in college_list.
     */
    public static UsersGetInfoCollegeResponseData parseCollege(JsonObject jsonObject) {
        UsersGetInfoCollegeResponseData usersGetInfoCollegeResponseData = new UsersGetInfoCollegeResponseData();
        if (jsonObject.containsKey("id")) {
            jsonObject.getNum("id");
        }
        if (jsonObject.containsKey("college_id")) {
            jsonObject.getNum("college_id");
        }
        if (jsonObject.containsKey("college_name")) {
            jsonObject.getString("college_name");
        }
        if (jsonObject.containsKey("enroll_year")) {
            jsonObject.getNum("enroll_year");
        }
        if (jsonObject.containsKey("department")) {
            jsonObject.getString("department");
        }
        if (jsonObject.containsKey("user_id")) {
            jsonObject.getNum("user_id");
        }
        return usersGetInfoCollegeResponseData;
    }
}
