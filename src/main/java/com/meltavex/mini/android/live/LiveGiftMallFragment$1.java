package com.meltavex.mini.android.live;

import android.os.Handler;
import android.os.Message;

/**
 * Messages 2 through 5 open the recharge, VIP tip, combo hint and other hint dialogs. Every message, handled or not,
 * is then passed to the base Handler.
 */
class LiveGiftMallFragment$1 extends Handler {
    private LiveGiftMallFragment fragment;

    LiveGiftMallFragment$1(LiveGiftMallFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        switch (message.what) {
            case 2:
                this.fragment.showConfirmDialog();
                break;
            case 3:
                this.fragment.showVipTipDialog();
                break;
            case 4:
                this.fragment.showComboHintDialog();
                break;
            case 5:
                this.fragment.showOtherHintDialog();
                break;
        }
        super.handleMessage(message);
    }
}
