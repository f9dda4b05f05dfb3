/*
 * Database request posted when a group system message session is tapped; its database step calls
 * GroupSysMsg.markAllRead and its UI callback is empty.
 */
package com.meltavex.mini.android.friends.search;

import com.meltavex.mobile.android.network.talk.db.module.GroupSysMsg;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

class ChatSearchAdapter$2$1 extends SampleDBUIRequest {
    private ChatSearchAdapter$2 owner;

    ChatSearchAdapter$2$1(ChatSearchAdapter$2 owner) {
    }

    @Override
    public void dbOperation() {
        GroupSysMsg.markAllRead();
    }

    @Override
    public void onDbOperationFinishInUI() {
    }
}
