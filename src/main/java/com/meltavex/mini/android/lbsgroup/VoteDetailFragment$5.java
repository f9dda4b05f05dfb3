/*
 * Handles the reply to a vote submission. The reply counts as success only when it is a JSON
 * object with no error and a result equal to 1. On success, a group vote chat message with
 * voteState "2" is added for the group, listing the content of each chosen item. The detail is
 * then reloaded and the button is disabled on the UI thread. Any other reply queues only the
 * progress-bar dismissal.
 */
package com.meltavex.mini.android.lbsgroup;

import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.lbsgroup.model.VoteItemInfo;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.xmpp.node.GroupVote;
import com.meltavex.mobile.android.network.talk.xmpp.node.SelectedItem;
import com.meltavex.mobile.android.network.talk.xmpp.node.SelectedItems;

import java.util.ArrayList;

class VoteDetailFragment$5 implements INetResponse {
    final VoteDetailFragment fragment;

    VoteDetailFragment$5(VoteDetailFragment voteDetailFragment) {
        this.fragment = voteDetailFragment;
    }

    @Override
    public final void response(INetRequest request, JsonValue jsonValue) {
        // Stays false on every path that does not reach result 1, so those paths all fall through
        // to the dismissal runnable.
        boolean success = false;
        if (jsonValue instanceof JsonObject) {
            JsonObject object = (JsonObject) jsonValue;
            if (Methods.noError(request, object)) {
                if (((int) object.getNum("result")) == 1) {
                    success = true;
                    // 添加Xmpp消息(投票)
                    GroupVote vote = this.fragment.voteInfo.toGroupVote();
                    vote.userMessage = this.fragment.getBaseActivity().getString(2131755872);
                    SelectedItems items = new SelectedItems();
                    items.selectedItems = new ArrayList();
                    // The message must be built before loadData runs, because loadData clears
                    // selectedItems.
                    for (VoteItemInfo item : this.fragment.selectedItems) {
                        SelectedItem sItem = new SelectedItem();
                        sItem.title = item.content;
                        items.selectedItems.add(sItem);
                    }
                    vote.selectedItems = items;
                    vote.voteState = "2";
                    ChatMessageModel.addGroupVoteMessage(String.valueOf(this.fragment.groupId), vote);
                    // The bar is reopened for the reload; the detail response's finish runnable
                    // dismisses it later.
                    if (this.fragment.hasProgressBar()) {
                        this.fragment.showProgressBar();
                    }
                    this.fragment.loadData();
                    this.fragment.runOnUiThread(new VoteDetailFragment$5$1(this));
                }
            }
        }
        if (!success) {
            this.fragment.runOnUiThread(new VoteDetailFragment$5$2(this));
        }
    }
}
