/*
 * Callback for the joined-groups request. A JSON object response without an error is parsed into
 * group rows in the fragment's shared groupItems list, leaving out the group the page was opened
 * for, and the success runnable then hands that list to the adapter. An error response posts the
 * error runnable. Any other response type posts the fallback runnable, which keeps the old rows.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

class LbsInviteGroupListFragment$4 implements INetResponse {
    final LbsInviteGroupListFragment fragment;

    LbsInviteGroupListFragment$4(LbsInviteGroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(INetRequest request, JsonValue jsonValue) {
        LbsInviteGroupListFragment lbsInviteGroupListFragment;
        Runnable runnable;
        if (jsonValue instanceof JsonObject) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (!Methods.noError(request, jsonObject)) {
                this.fragment.runOnUiThread(new LbsInviteGroupListFragment$4$2(this, jsonValue));
                return;
            }
            // The list is cleared before parsing, so a count of 0 or a missing group_list leaves
            // it empty and the empty message shows. The count is used only as a gate, not as a
            // size.
            int count = (int) jsonObject.getNum("count");
            this.fragment.groupItems.clear();
            if (count > 0) {
                JsonArray groupList = jsonObject.getJsonArray("group_list");
                if (groupList != null) {
                    JsonObject[] jsonObjectArr = new JsonObject[groupList.size()];
                    groupList.copyTo(jsonObjectArr);
                    for (JsonObject jsonObject2 : jsonObjectArr) {
                        LbsInviteGroupListFragment$GroupItem groupItem = new LbsInviteGroupListFragment$GroupItem(this.fragment);
                        groupItem.fillFromJson(jsonObject2);
                        // Skips the group whose id equals the current group's id. For example, if
                        // groups 5, 7 and 9 are returned while on group 7, only 5 and 9 are kept.
                        if (this.fragment.groupInfo.groupId != groupItem.getGroupId()) {
                            this.fragment.groupItems.add(groupItem);
                        }
                    }
                }
            }
            lbsInviteGroupListFragment = this.fragment;
            runnable = new LbsInviteGroupListFragment$4$1(this);
        } else {
            lbsInviteGroupListFragment = this.fragment;
            runnable = new LbsInviteGroupListFragment$4$3(this);
        }
        lbsInviteGroupListFragment.runOnUiThread(runnable);
    }
}
