/*
 * Describes one university record for a user, including department, dorm and course type.
 * parseUniversity checks each of eight keys for presence before reading it, so an empty object
 * still yields a new instance.
 */
package com.meltavex.mini.android.friends.nearby.data;

import com.meltavex.mini.utils.json.JsonObject;

public class UsersGetInfoUniversityResponseData {
    private int enrollYear;
    private int id;
    private String typeOfCourse;
    private int universityId;
    private String universityName;
    private int userId;
    private String department;
    private String dorm;

    /**
     * ProfileSchoolListResponseData calls this for each JSON object in university_list.
     */
    public static UsersGetInfoUniversityResponseData parseUniversity(JsonObject jsonObject) {
        UsersGetInfoUniversityResponseData usersGetInfoUniversityResponseData = new UsersGetInfoUniversityResponseData();
        if (jsonObject.containsKey("id")) {
            jsonObject.getNum("id");
        }
        if (jsonObject.containsKey("university_id")) {
            jsonObject.getNum("university_id");
        }
        if (jsonObject.containsKey("university_name")) {
            jsonObject.getString("university_name");
        }
        if (jsonObject.containsKey("enroll_year")) {
            jsonObject.getNum("enroll_year");
        }
        // dorm, department, type_of_course and university_name are read as strings, and the other
        // keys as numbers.
        if (jsonObject.containsKey("dorm")) {
            jsonObject.getString("dorm");
        }
        if (jsonObject.containsKey("department")) {
            jsonObject.getString("department");
        }
        if (jsonObject.containsKey("type_of_course")) {
            jsonObject.getString("type_of_course");
        }
        if (jsonObject.containsKey("user_id")) {
            jsonObject.getNum("user_id");
        }
        return usersGetInfoUniversityResponseData;
    }
}
