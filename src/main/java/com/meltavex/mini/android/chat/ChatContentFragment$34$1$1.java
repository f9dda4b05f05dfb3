package com.meltavex.mini.android.chat;

import android.text.TextUtils;

/**
 * 群资料刷新后，标题换成最新的群名。
 */
class ChatContentFragment$34$1$1 implements Runnable {
    private final ChatContentFragment$34$1 response;

    ChatContentFragment$34$1$1(ChatContentFragment$34$1 response) {
        this.response = response;
    }

    @Override
    public void run() {
        ChatContentFragment fragment = this.response.outer.fragment;
        if (fragment.groupInfo != null && !TextUtils.isEmpty(fragment.groupInfo.groupName)) {
            fragment.mUserName = fragment.groupInfo.groupName;
        }
        if (fragment.titleText != null) {
            fragment.titleText.setText(fragment.mUserName);
        }
    }
}
