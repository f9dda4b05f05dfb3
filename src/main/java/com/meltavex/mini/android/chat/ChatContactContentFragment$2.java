/*
 * Database request that lowers the fragment's maxSelectCount by the number of member user ids in
 * its current room, with nothing done in the UI afterwards.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

class ChatContactContentFragment$2 extends SampleDBUIRequest {
    private ChatContactContentFragment chatFragment;

    ChatContactContentFragment$2(
            ChatContactContentFragment t) {
        this.chatFragment = t;
    }

    @Override
    public void dbOperation() {
        // For example, a limit of 50 and a room with 3 member ids leaves 47.
        chatFragment.maxSelectCount = chatFragment.maxSelectCount
                - chatFragment.room.getMemberUserIds().size();
    }

    @Override
    public void onDbOperationFinishInUI() {
    }
}
