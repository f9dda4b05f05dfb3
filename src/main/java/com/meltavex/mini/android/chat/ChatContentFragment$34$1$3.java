package com.meltavex.mini.android.chat;

import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;

/**
 * 把刷新过的当前群（通知开关、是否已加入、群主）存回数据库。
 */
class ChatContentFragment$34$1$3 extends SampleDBUIRequest {
    private final ChatContentFragment$34$1 response;

    ChatContentFragment$34$1$3(ChatContentFragment$34$1 response) {
        this.response = response;
    }

    @Override
    public void dbOperation() {
        if (this.response.outer.fragment.currentGroupRoom != null) {
            this.response.outer.fragment.currentGroupRoom.save();
        }
    }

    @Override
    public void onDbOperationFinishInUI() {
    }
}
