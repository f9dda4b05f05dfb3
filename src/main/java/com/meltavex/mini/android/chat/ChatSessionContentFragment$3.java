package com.meltavex.mini.android.chat;

import android.os.Bundle;
import android.view.View;

/**
 * "发起聊天"：打开选择联系人页，选一人开单聊，选多人建群聊（与菜单里的多人聊天相同的参数）。
 */
class ChatSessionContentFragment$3 implements View.OnClickListener {
    private ChatSessionContentFragment fragment;

    ChatSessionContentFragment$3(ChatSessionContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        args.putLong("userId", 0L);
        args.putInt("type", 7);
        args.putInt("action_type", 1);
        this.fragment.getBaseActivity().startFragment(ChatContactContentFragment.class, args, null);
    }
}
