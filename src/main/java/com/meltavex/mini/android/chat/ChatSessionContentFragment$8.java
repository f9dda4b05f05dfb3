package com.meltavex.mini.android.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 公众号关注变化（Contact.publicAccountAction）后重新读取会话列表。
 */
class ChatSessionContentFragment$8 extends BroadcastReceiver {
    private ChatSessionContentFragment fragment;

    ChatSessionContentFragment$8(ChatSessionContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.fragment.updateAdapter();
    }
}
