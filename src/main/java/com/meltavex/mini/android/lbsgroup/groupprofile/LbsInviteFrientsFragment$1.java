/*
 * Receives the group-capacity reply requested by loadGroupCapacity and stores max_member_count and
 * group_members_count on the fragment. It then picks an invite hint string from the number of free
 * places. Only JSON object replies are handled. A general error shows the network toast, and any
 * other server error is ignored.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LbsInviteFrientsFragment$1 implements INetResponse {
    private LbsInviteFrientsFragment outer;

    LbsInviteFrientsFragment$1(LbsInviteFrientsFragment cf) {
        outer = cf;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue response) {
        if (null != response && response instanceof JsonObject) {
            JsonObject json = (JsonObject) response;
            Methods.log(response.toJsonString());
            if (Methods.noError(request, json)) {
                outer.maxMemberCount = (int) json.getNum("max_member_count");
                outer.currentMemberCount = (int) json.getNum("group_members_count");
                // Free places are the difference; for example, a maximum of 50 with 48 members
                // gives 2.
                int diff = outer.maxMemberCount - outer.currentMemberCount;

                // With no free place the a1 string is taken; otherwise the a0 string is formatted
                // with the count, so 2 fills its placeholder with 2.
                if (0 == diff) {
                    outer.getResources().getString(
                            R.string.nearby_discover_invite_friend_text_a1);
                } else {
                    String ESPLISE = outer.getResources().getString(
                            R.string.nearby_discover_invite_friend_text_a0);
                    ESPLISE = String.format(ESPLISE, diff);
                }
            } else if (Methods.isGeneralError(json)) {
                Methods.showToast(R.string.network_exception, false);
                return;
            }
        }
    }
}
