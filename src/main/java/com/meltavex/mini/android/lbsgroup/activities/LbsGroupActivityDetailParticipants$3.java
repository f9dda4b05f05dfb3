/*
 * Handles the server reply for one page of activity members. On success it appends each entry of
 * the JSON object to the fragment's members list, clearing the list first on a pull-down refresh.
 * It then updates hasMore and offset and posts the list-update runnable. A general error posts the
 * error-footer runnable and shows the empty view if no members are held. Whatever the reply, even
 * one that is not a JSON object, it finally posts the runnable that ends progress and loading
 * states.
 */
package com.meltavex.mini.android.lbsgroup.activities;

import com.meltavex.mini.android.lbsgroup.model.FreshmanMembersData;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LbsGroupActivityDetailParticipants$3 implements INetResponse {
    final LbsGroupActivityDetailParticipants participants;
    LbsGroupActivityDetailParticipants$3(LbsGroupActivityDetailParticipants participants) {
        this.participants = participants;
    }
    
    @Override
    public final void onResponse(INetRequest request, JsonValue result) {
        if (result instanceof JsonObject) {
            JsonObject result1 = (JsonObject) result;
            if (Methods.noError(request, result1)) {
                // Clearing only on refresh lets load-more pages accumulate; fetchMembers has
                // already reset offset to 0 for a refresh.
                if (participants.isRefreshing) {
                    participants.members.clear();
                }

                participants.hasMore = (int) result1
                        .getNum("hasmore");
                JsonArray list = result1
                        .getJsonArray("activity_member_list");
                if (list != null && list.size() > 0) {
                    // offset counts members received so far and is sent as the next page position,
                    // e.g. 40 becomes 80 after a page of 40 entries.
                    participants.offset += list.size();
                    for (int i = 0; i < list.size(); i++) {
                        FreshmanMembersData group = new FreshmanMembersData();
                        JsonObject json = (JsonObject) list.get(i);
                        group.id = json
                                .getNum("user_id");
                        group.name = json
                                .getString("user_name");
                        group.headUrl = json
                                .getString("user_head_url");
                        group.universityName = json
                                .getString("school_name");
                        participants.members.add(group);
                    }
                } else {
                    // 认为拉取到了底部
                    participants.hasMore = 0;
                }

                participants.runOnUiThread(new LbsGroupActivityDetailParticipants$3$1(this));

            } else if (Methods.isGeneralError(result1)) {
                participants.runOnUiThread(new LbsGroupActivityDetailParticipants$3$2(this));

                // The empty view fills the screen only when nothing is displayed yet; otherwise
                // the loaded rows stay visible under the error footer.
                if (participants.members.size() == 0) {
                    participants.showEmptyView();
                }

            }
        }

        participants.runOnUiThread(new LbsGroupActivityDetailParticipants$3$3(this));
    }
}
