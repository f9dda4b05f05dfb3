package com.meltavex.mini.android.live;

import android.os.Handler;
import android.os.Message;

/**
 * Dispatches messages 2 through 5 to the matching static handler. Every message, handled or not,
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
                LiveGiftMallFragment.handleMessage2(this.fragment);
                break;
            case 3:
                LiveGiftMallFragment.handleMessage3(this.fragment);
                break;
            case 4:
                LiveGiftMallFragment.handleMessage4(this.fragment);
                break;
            case 5:
                LiveGiftMallFragment.handleMessage5(this.fragment);
                break;
        }
        super.handleMessage(message);
    }
}
