/*
 * Parsed form of one nearby-users page: the has_more flag and the users read from user_list. parse
 * builds it from the JSON payload that the page response handler receives on a clean result.
 */
package com.meltavex.mini.android.friends.nearby;

import com.meltavex.mini.android.friends.nearby.data.NearbyUserData;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;

class NearbyUsersFragment$NearbyUserResponseData {
    boolean hasMore;
    ArrayList<NearbyUserData> userList;
    
    private NearbyUsersFragment$NearbyUserResponseData() {
    	// The list starts empty, so a response without user_list yields an empty page rather than
    	// a null list.
    	this.userList = new ArrayList<NearbyUserData>();
    }

    public static NearbyUsersFragment$NearbyUserResponseData parse(JsonObject json) {
        NearbyUsersFragment$NearbyUserResponseData result = new NearbyUsersFragment$NearbyUserResponseData();
        result.hasMore = json.getBool("has_more");
        if (json.containsKey("user_list")) {
        	result.userList = new ArrayList<NearbyUserData>();
            JsonArray users = json.getJsonArray("user_list");
            for (int i = 0; i < users.size(); i++) {
                // Entries that are not JSON objects are skipped, so the list can be shorter than
                // the array.
                if (users.getValue(i) instanceof JsonObject) {
                	result.userList.add(NearbyUserData.parseUser((JsonObject) users.getValue(i)));
                }
            }
        }
        return result;
    }
}
