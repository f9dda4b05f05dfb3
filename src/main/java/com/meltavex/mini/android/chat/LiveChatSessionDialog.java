package com.meltavex.mini.android.chat;

import com.meltavex.mini.android.live.LiveRoomInfo;
import com.meltavex.mini.android.ui.base.BaseActivity;

public class LiveChatSessionDialog extends LiveChatDialog {
    public LiveChatSessionDialog(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public LiveChatSessionDialog(BaseActivity baseActivity, LiveRoomInfo liveRoomInfo) {
        super(baseActivity, liveRoomInfo);
    }

    @Override
    public final void createFragment() {
        this.fragment = new ChatSessionContentFragment(true, this.liveRoomInfo);
    }
}
