/*
 * Parses the vote detail reply into a new VoteInfo on the fragment and appends its items to
 * displayItems, tagging each item with a row type. Once the user has voted or the vote is over,
 * every item becomes read-only (2). Otherwise items are selectable (0), and one add row (1)
 * follows when adding is allowed and fewer than 10 items exist. Nothing is cleared here, so
 * loadData must empty displayItems before the request. A success queues updateView, and the finish
 * runnable is queued on every path.
 */
package com.meltavex.mini.android.lbsgroup;

import com.meltavex.mini.android.lbsgroup.model.VoteInfo;
import com.meltavex.mini.android.lbsgroup.model.VoteItemInfo;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

/**
 * Handles the vote detail response. Lists are filled in this callback, and view changes (also the
 * error shown on a general error) are posted to the UI thread.
 */
class VoteDetailFragment$3 implements INetResponse {
    final VoteDetailFragment fragment;

    VoteDetailFragment$3(VoteDetailFragment voteDetailFragment) {
        this.fragment = voteDetailFragment;
    }

    @Override
    public final void response(INetRequest request, JsonValue jsonValue) {
        if (jsonValue instanceof JsonObject) {
            JsonObject object = (JsonObject) jsonValue;
            if (Methods.noError(request, object)) {
                this.fragment.voteInfo = new VoteInfo();
                this.fragment.voteInfo.parseVoteInfo(object);
                // Voted or over means results are shown, so no add row is appended in this branch.
                if (this.fragment.voteInfo.isVote || this.fragment.voteInfo.isOver) {
                    for (VoteItemInfo item : this.fragment.voteInfo.voteItems) {
                        item.type = 2;
                        this.fragment.displayItems.add(item);
                    }
                } else {
                    for (VoteItemInfo item2 : this.fragment.voteInfo.voteItems) {
                        item2.type = 0;
                        this.fragment.displayItems.add(item2);
                    }
                    // 显示“添加” item
                    if (this.fragment.voteInfo.isAllowAddItem) {
                        // With 9 items an add row is appended, making 10 rows; with 10 items it is
                        // not, matching the fragment's maxItemCount of 10.
                        if (this.fragment.voteInfo.voteItems.size() < 10) {
                            VoteItemInfo addItem = new VoteItemInfo();
                            addItem.type = 1;
                            this.fragment.displayItems.add(addItem);
                        }
                    }
                }
                this.fragment.runOnUiThread(new VoteDetailFragment$3$1(this));
            } else if (Methods.isGeneralError(object)) {
                // On a general error the list shows the error text and a toast repeats it;
                // updateView is not queued, so the header is left as it was.
                this.fragment.runOnUiThread(() -> this.fragment.listView.refreshError(this.fragment.getResources().getString(2131756355)));
                Methods.showToast(2131756355, false);
            }
        }
        // Queued for non-object replies and failures too, so the refresh indicator and the
        // progress bar are always cleared.
        this.fragment.runOnUiThread(new VoteDetailFragment$3$2(this));
    }
}
