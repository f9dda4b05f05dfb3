/*
 * Runs on the UI thread once a group activity's details have loaded. It records the chat list
 * adapter under the message's target id, then opens the detail screen for the room using the data
 * the response handler filled in.
 */
package com.meltavex.mini.android.chat.utils;

import com.meltavex.mini.android.lbsgroup.activities.LbsGroupActivityDetailFragment;
import com.meltavex.mini.android.utils.Variables;

class ChatItemFacade_LBSGroupCreateActivity$1$1$1 implements Runnable {
    private ChatItemFacade_LBSGroupCreateActivity$1$1 responseHandler;

    ChatItemFacade_LBSGroupCreateActivity$1$1$1(ChatItemFacade_LBSGroupCreateActivity$1$1 responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override // java.lang.Runnable
    public void run() {
        new StringBuilder("adapter item hashcode ---").append(this.responseHandler.clickListener.adapter.hashCode());
        // Long.parseLong throws NumberFormatException if the history's toId is null or not
        // numeric, and the detail screen is then not opened.
        Variables.chatListAdapterMap.put(Long.parseLong(this.responseHandler.clickListener.history.toId), this.responseHandler.clickListener.adapter);
        // The true flag and the "ggad-chatpop" tag are passed through unchanged.
        LbsGroupActivityDetailFragment.openFromRoomId(this.responseHandler.clickListener.adapter.activity, Long.valueOf(this.responseHandler.room.roomId).longValue(), this.responseHandler.activityData, true, "ggad-chatpop");
    }
}
