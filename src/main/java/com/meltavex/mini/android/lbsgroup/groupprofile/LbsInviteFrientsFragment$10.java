/*
 * Handles the reply to loadGroupMembers by appending every non-zero user_id in member_list to the
 * fragment's memberIds, which excludeMembers later uses to hide people already in the group.
 * Whether the request succeeds or fails, loadByInviteType is then called so the invitee list still
 * loads. A non-object reply stops the chain here.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * 群成员加载回调，记录成员 uid 后按邀请方式加载数据
 */
class LbsInviteFrientsFragment$10 implements INetResponse {
    private LbsInviteFrientsFragment fragment;

    LbsInviteFrientsFragment$10(LbsInviteFrientsFragment cf) {
        fragment = cf;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        if (response instanceof JsonObject) {
            JsonObject json = (JsonObject) response;
            int memberCount = (int) json.getNum("count");

            if (Methods.noError(request, json)) {
                // A count of zero or less skips the array even when member_list is present.
                if (memberCount > 0) {
                    JsonArray memberJsonArray = json.getJsonArray("member_list");
                    if (memberJsonArray != null) {
                        JsonObject[] members = new JsonObject[memberJsonArray.size()];
                        memberJsonArray.copyTo(members);
                        for (JsonObject e : members) {
                            // A user_id of 0 is skipped and never counted as a member.
                            if (0 != e.getNum("user_id")) {
                                fragment.memberIds.add(e.getNum("user_id"));
                            }
                        }
                    }
                }
                fragment.loadByInviteType();
            } else {
                // Loading starts before the error is shown, with memberIds possibly still empty,
                // so nobody is excluded.
                fragment.loadByInviteType();
                fragment.showServerError(json);
            }
        }
    }
}
