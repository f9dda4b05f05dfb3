package com.meltavex.mini.android.chat;

import android.view.View;
import android.widget.AbsListView;

/**
 * 消息行被列表回收时释放其中的图片和动图。
 */
class ChatContentFragment$RecyclerListener implements AbsListView.RecyclerListener {
    private final ChatContentFragment fragment;

    ChatContentFragment$RecyclerListener(ChatContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        ChatContentFragment.releaseViews(view);
    }
}
