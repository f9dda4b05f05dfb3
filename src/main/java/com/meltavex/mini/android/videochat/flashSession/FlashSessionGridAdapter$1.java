package com.meltavex.mini.android.videochat.flashSession;

import com.meltavex.mini.android.videochat.FlashChatUtil;
import com.meltavex.mobile.android.network.talk.db.module.Session;

class FlashSessionGridAdapter$1 implements GeneralAdapter$GeneralClickEventI {
    private FlashSessionGridAdapter adapter;

    FlashSessionGridAdapter$1(FlashSessionGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(int i) {
        Session item = (Session) this.adapter.getItem(i);
        FlashChatUtil.openChatSession(this.adapter.mActivity, item);
        this.adapter.redBubble.refreshAfterClear();
    }

    @Override
    public final void onItemLongClick(int i) {
        this.adapter.showDeleteDialog(i);
    }
}
