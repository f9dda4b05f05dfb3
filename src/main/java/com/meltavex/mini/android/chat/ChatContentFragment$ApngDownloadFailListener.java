package com.meltavex.mini.android.chat;

import com.meltavex.newnet.IRequestHost;

/**
 * APNG 下载的宿主：聊天页所在的 Activity 还在时下载结果才有人接收。
 */
class ChatContentFragment$ApngDownloadFailListener implements IRequestHost {
    private final ChatContentFragment fragment;

    ChatContentFragment$ApngDownloadFailListener(ChatContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isActive() {
        return this.fragment.getBaseActivity() != null && !this.fragment.getBaseActivity().isFinishing();
    }
}
