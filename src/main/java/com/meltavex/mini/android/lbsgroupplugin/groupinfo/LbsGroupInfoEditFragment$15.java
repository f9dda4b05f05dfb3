/*
 * Handles the server reply to the profile update sent by updateGroupInfo. Success needs
 * Methods.noError plus a body with code 1 and summary "SUCCESS"; then the Room rows, the cached
 * GroupInfo and the activity result are updated and the screen closes. Any other reply only shows
 * a toast and leaves the screen open, so the user can try again.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupinfo;

import com.meltavex.mini.android.lbsgroup.groupfeed.GroupManager;
import com.meltavex.mini.android.lbsgroup.model.GroupInfo;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

class LbsGroupInfoEditFragment$15 implements INetResponse {
    final LbsGroupInfoEditFragment fragment;

    LbsGroupInfoEditFragment$15(final LbsGroupInfoEditFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(final INetRequest netRequest, final JsonValue jsonValue) {
        // Replies that are not JSON objects are ignored without a toast.
        if (jsonValue instanceof JsonObject) {
            final JsonObject jsonObject = (JsonObject)jsonValue;
            if (Methods.noError(netRequest, jsonObject)) {
                final int code = (int)jsonObject.getNum("code");
                final String summary = jsonObject.getString("summary");
                if (code == 1 && summary.equals("SUCCESS")) {
                    DBEvent.post(new LbsGroupInfoEditFragment$15$1(this));
                    Methods.showToast(this.fragment.getResources().getString(2131757292), false);
                    // The cached group is read from GroupManager by the fragment's id and
                    // overwritten with the field contents, so other screens reading that cache see
                    // the new name and intro without a refetch.
                    final GroupInfo groupInfo = GroupManager.INSTANCE.getLocalGroupInfo(this.fragment.id);
                    if (groupInfo != null) {
                        groupInfo.groupName = this.fragment.nameEdit.getText().toString();
                        groupInfo.groupDescription = this.fragment.introEdit.getText().toString();
                        GroupManager.INSTANCE.storeGroupInfo(groupInfo);
                    } else {
                        final StringBuilder sb = new StringBuilder();
                        sb.append("group info is null:");
                        sb.append(this.fragment.id);
                    }
                    this.fragment.setResult(-1);
                    this.fragment.close();
                } else {
                    // A reply that passes noError but carries another code or summary shows its
                    // summary text.
                    Methods.showToast(summary, false);
                }
            } else {
                final int errorCode = (int)jsonObject.getNum("error_code");
                final String errorMsg = jsonObject.getString("error_msg");
                // Error codes -99 and -97 get the same fixed toast that updateGroupInfo shows
                // without a network; any other error shows the server's error_msg.
                if (errorCode == -99 || errorCode == -97) {
                    Methods.showToast(this.fragment.getResources().getString(2131756355), false);
                } else {
                    Methods.showToast(errorMsg, false);
                }
            }
        }
    }
}
