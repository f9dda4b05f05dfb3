/*
 * Builds a response from one JSON object: has_more becomes hasMore, and each object in user_list
 * becomes a NearbyUserData via NearbyUserData.fromJson.
 */
package com.meltavex.mini.android.friends;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;

class FindOtherSchoolFriendsFragment$NearbyUserResponseData {
    boolean hasMore;
    ArrayList<NearbyUserData> userList;
    
    private FindOtherSchoolFriendsFragment$NearbyUserResponseData() {
        this.userList = new ArrayList(); 
    }
    
    public static FindOtherSchoolFriendsFragment$NearbyUserResponseData parse(JsonObject object) {
        FindOtherSchoolFriendsFragment$NearbyUserResponseData responseData = new FindOtherSchoolFriendsFragment$NearbyUserResponseData();
        responseData.hasMore = object.getBool("has_more");
        // Without a user_list key, the list stays the empty one made by the constructor. Array
        // entries that are not JSON objects are skipped, so a list holding an object, a number and
        // an object yields two users.
        if (object.containsKey("user_list")) {
            responseData.userList = new ArrayList();
            JsonArray array = object.getJsonArray("user_list");
            for(int i=0; i<array.size(); i++) {
                if (array.getValue(i) instanceof JsonObject) {
                    responseData.userList.add(NearbyUserData.fromJson((JsonObject) array.getValue(i)));
                }
            }
        }
        return responseData;
    }
}
