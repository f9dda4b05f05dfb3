/*
 * Wraps the member rows parsed from one page of the group members reply.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupprofile;

import com.meltavex.mini.android.lbsgroup.model.FreshmanMembersData;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;

class LbsGroupMembersFragment$FreshmanMembersResponseData {
    ArrayList<FreshmanMembersData> members;

    private LbsGroupMembersFragment$FreshmanMembersResponseData() {
        super();
        this.members = new ArrayList<FreshmanMembersData>();
    }

    /**
     * Reads the "member_list" array, converts each JSON object entry and skips any other kind of
     * entry. Without that key the result keeps the empty list from the constructor, so members is
     * never null after parse. Entries keep server order, which insertSectionHeaders depends on
     * because it compares the identities of neighbouring rows.
     */
    public static LbsGroupMembersFragment$FreshmanMembersResponseData parse(JsonObject object) {
        LbsGroupMembersFragment$FreshmanMembersResponseData data = new LbsGroupMembersFragment$FreshmanMembersResponseData();
        if(object.containsKey("member_list")) {
            data.members = new ArrayList<FreshmanMembersData>();
            JsonArray array = object.getJsonArray("member_list");
            int i;
            for(i = 0; i < array.size(); ++i) {
                if((array.get(i) instanceof JsonObject)) {
                    data.members.add(FreshmanMembersData.fromJsonObject(((JsonObject)array.get(i))));
                }
            }
        }

        return data;
    }
}
