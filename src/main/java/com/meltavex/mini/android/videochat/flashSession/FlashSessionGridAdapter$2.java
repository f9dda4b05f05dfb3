package com.meltavex.mini.android.videochat.flashSession;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.videochat.FlashChatSessionDeleteDialog$DeleteItem;
import com.meltavex.mini.android.videochat.FlashChatUtil;
import com.meltavex.mobile.android.network.talk.db.module.Session;

class FlashSessionGridAdapter$2 implements FlashChatSessionDeleteDialog$DeleteItem {
    private FlashSessionGridAdapter adapter;

    FlashSessionGridAdapter$2(FlashSessionGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onFirstAction(int i) {
        if (this.adapter.getCount() <= i) {
            return;
        }
        if (!SettingManager.getInstance().isFlashChatRedBubbleHidden() && FlashChatUtil.indexOfUnreadSession(this.adapter.sessionList) == i) {
            this.adapter.redBubble.refreshAfterClear();
        }
        FlashSessionDB.deleteSession((Session) this.adapter.getItem(i));
    }

    @Override
    public final void onSecondAction(int i) {
    }

    @Override
    public final void onThirdAction(int i) {
    }
}
