/*
 * Handles the reply to the group-member request started by loadGroupMembers. For a successful JSON
 * object reply with a positive count, it feeds member_list to collectMemberIds. For any JSON
 * object reply, whether it succeeded or not, it goes on to loadSessions, so the recent-session
 * list is read after member ids are known.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LbsInviteTypeSelectFragment$10 implements INetResponse {
    private LbsInviteTypeSelectFragment fragment;

    LbsInviteTypeSelectFragment$10(LbsInviteTypeSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            // count is read before the error check. A zero count skips member collection, but
            // sessions are still loaded below.
            int count = (int) jsonObject.getNum("count");
            if (Methods.noError(request, jsonObject)) {
                if (count > 0) {
                    JsonArray memberList = jsonObject.getJsonArray("member_list");
                    if (memberList != null) {
                        this.fragment.collectMemberIds(memberList);
                    }
                }
                this.fragment.loadSessions();
            } else {
                this.fragment.loadSessions();
            }
        }
    }
}
