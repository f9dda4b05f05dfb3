/*
 * Handles the reply to ending a vote. A JSON object with no error and result 1 triggers a group
 * chat message built from voteInfo with voteState "3". The same case queues the finished-state
 * runnable. The progress-bar dismissal is queued in every case.
 */
package com.meltavex.mini.android.lbsgroup;

import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.xmpp.node.GroupVote;

class VoteDetailFragment$7 implements INetResponse {
    final VoteDetailFragment fragment;

    VoteDetailFragment$7(VoteDetailFragment voteDetailFragment) {
        this.fragment = voteDetailFragment;
    }

    @Override
    public final void response(INetRequest request, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            JsonObject object = (JsonObject) jsonValue;
            if (Methods.noError(request, object) && ((int) object.getNum("result")) == 1) {
                GroupVote vote = this.fragment.voteInfo.toGroupVote();
                vote.userMessage = this.fragment.getBaseActivity().getString(2131755871);
                vote.voteState = "3";
                ChatMessageModel.addGroupVoteMessage(String.valueOf(this.fragment.groupId), vote);
                this.fragment.runOnUiThread(new VoteDetailFragment$7$1(this));
            }
        }
        // Queued for failures too, so the bar that deleteVote showed is always cleared.
        this.fragment.runOnUiThread(new VoteDetailFragment$7$2(this));
    }
}
