/*
 * Processes the server reply to the vote-creation request queued by CreateVoteFragment$4. When the
 * reply is a JSON object with no error and the model is a GroupVoteRequestModel, it builds a
 * GroupVote from the request's own fields plus the returned vote_id. It then adds that vote as a
 * message to the group's chat through ChatMessageModel, keyed by the fragment's groupId. Any other
 * reply is dropped without showing the user anything.
 */
package com.meltavex.mini.android.lbsgroup;

import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.GroupVoteRequestModel;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.xmpp.node.GroupVote;

import java.util.ArrayList;

class CreateVoteFragment$4$1 implements QueueCommend$OnResponseListener{
    private CreateVoteFragment$4 clickListener;

    CreateVoteFragment$4$1(CreateVoteFragment$4 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onResponse(BaseRequest baserequest,
            JsonValue jsonvalue,
            BaseRequestModel<?> model) {
        if ((jsonvalue instanceof JsonObject)) {
            JsonObject jsonobject = (JsonObject) jsonvalue;
            if (Methods.noError(baserequest, jsonobject) && model instanceof GroupVoteRequestModel) {
                // Only the vote id comes from the response; every other field set below is copied
                // from the request model that was sent, or from the current user.
                Long voteID = jsonobject.getLong("vote_id");
                GroupVoteRequestModel grvm = ((GroupVoteRequestModel) model);
                GroupVote grv = new GroupVote();
                grv.creatorId = String.valueOf(grvm.pollId);
                grv.title = grvm.mTitle;
                grv.groupId = String.valueOf(grvm.targetId);
                grv.creatorName = Variables.user_name;
                grv.voteId = String.valueOf(voteID);
                grv.userMessage = clickListener.fragment.getBaseActivity().getString(2131755870);
                // A newly created vote is marked with state "1". expectedEndTime is the model's
                // expireTime written as a decimal string.
                grv.voteState = "1";
                grv.expectedEndTime = String.valueOf(grvm.expireTime);
                ArrayList<String> voteList = new ArrayList<String>();
                // Parses again the options JSON built by VoteAdapter.buildItemsJson. For example,
                // {"itemlist":[{"text":"A"},{"text":"B"},{"text":"C"}]} gives voteList [A, B, C],
                // and a missing itemlist leaves the list empty.
                JsonArray jsonItemlistContent = JsonObject.parseObject(grvm.optionsJson)
                        .getJsonArray("itemlist");
                if (jsonItemlistContent != null) {
                    if (jsonItemlistContent.size() > 0) {
                        for (int i = 0; i < jsonItemlistContent.size(); i++) {
                            // 取出每个选项的文字
                            voteList.add(((JsonObject) jsonItemlistContent.get(i))
                                    .getString("text"));
                        }
                    }
                }
                // The count covers every option (3 in the example above), but only the first two
                // texts are stored on the message.
                grv.voteItemCount = String.valueOf(voteList.size());
                grv.voteItem1 = voteList.get(0);
                grv.voteItem2 = voteList.get(1);
                ChatMessageModel.addGroupVoteMessage(String.valueOf(clickListener.fragment.groupId), grv);
            }
        }
    }
}
